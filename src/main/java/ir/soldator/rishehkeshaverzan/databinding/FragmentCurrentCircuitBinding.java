/*
 * Wraps the fragment_current_circuit layout: a NestedScrollView root with an included content
 * container, an included loading view and an included no-response view. Each include is found by
 * ID and then bound with its own binding class, so the public fields are nested bindings. inflate
 * creates the tree, adds it to a parent only when attachToParent is true, and passes the root to
 * bind.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentCurrentCircuitBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Inner views of the included container are reached through this nested binding, not directly
   * from this class.
   */
  @NonNull
  public final ContainerFragmentCurrentCircuitBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentCurrentCircuitBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerFragmentCurrentCircuitBinding containerFragment,
      @NonNull LoadingDialogBinding loading, @NonNull NoResponseDialogBinding notResponse) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.loading = loading;
    this.notResponse = notResponse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attachment is done by the addView call so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_current_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentCircuitBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // Binding the include right after the lookup means an error inside it surfaces before the
      // loading and notResponse IDs are checked.
      ContainerFragmentCurrentCircuitBinding binding_containerFragment = ContainerFragmentCurrentCircuitBinding.bind(containerFragment);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingDialogBinding binding_loading = LoadingDialogBinding.bind(loading);

      id = R.id.notResponse;
      View notResponse = ViewBindings.findChildViewById(rootView, id);
      if (notResponse == null) {
        break missingId;
      }
      NoResponseDialogBinding binding_notResponse = NoResponseDialogBinding.bind(notResponse);

      // The root must be a NestedScrollView; any other type fails the cast with
      // ClassCastException.
      return new FragmentCurrentCircuitBinding((NestedScrollView) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    // id still holds whichever of the three IDs was last assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
