/*
 * Wraps the fragment_cart layout, whose NestedScrollView root holds three included layouts: a
 * content container, a loading view and a no-response view. bind finds each one by ID and at once
 * binds it with its own binding class, so the result exposes nested bindings rather than raw
 * views. inflate only builds the tree, attaches it when asked, and delegates to bind.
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

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding of the included content layout, produced by ContainerFragmentCartBinding.bind
   * on the view found under containerFragment.
   */
  @NonNull
  public final ContainerFragmentCartBinding containerFragment;

  /**
   * Nested binding of the included loading layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentCartBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerFragmentCartBinding containerFragment,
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
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found. A child missing inside it therefore
      // throws from that nested bind before loading and notResponse are looked up.
      ContainerFragmentCartBinding binding_containerFragment = ContainerFragmentCartBinding.bind(containerFragment);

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

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentCartBinding((NestedScrollView) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
