/*
 * Binds the fragment_order layout, whose root is a NestedScrollView, to typed fields. bind finds
 * three required children in a fixed order and builds a nested binding for each. inflate only
 * creates the tree and delegates to bind. The lookups match FragmentNewsOfEachCategoryBinding
 * except for the root type and the first nested binding's class.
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

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * The field is typed as NestedScrollView, so getRoot returns the scrolling container without
   * callers having to cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ContainerFragmentOrderBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerFragmentOrderBinding containerFragment,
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
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the layout file are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order containerFragment, loading, notResponse. Reordering them
    // changes which id is reported when several views are missing.
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // The nested binding is built before loading is looked up, so a failure inside it surfaces
      // first.
      ContainerFragmentOrderBinding binding_containerFragment = ContainerFragmentOrderBinding.bind(containerFragment);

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

      // The cast fails with ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentOrderBinding((NestedScrollView) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    // Reached only by a break; id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
