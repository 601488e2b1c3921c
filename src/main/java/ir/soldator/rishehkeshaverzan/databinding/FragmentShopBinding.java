/*
 * Holds the fragment_shop layout: a ConstraintLayout root holding a shop container and shared
 * loading and no-response sub-layouts, each exposed as its own nested binding. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind. bind resolves the
 * three ids in a fixed order, building each nested binding as soon as its view is found. It throws
 * a NullPointerException naming the first id missing.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding made by ContainerFragmentShopBinding.bind from the view under
   * R.id.containerFragment.
   */
  @NonNull
  public final ContainerFragmentShopBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerFragmentShopBinding containerFragment,
      @NonNull LoadingDialogBinding loading, @NonNull NoResponseDialogBinding notResponse) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.loading = loading;
    this.notResponse = notResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // Attaching is separate from inflating so the parent only shapes layout params; with
    // attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // Runs before loading is searched, so anything this nested bind throws reaches the caller
      // before the remaining ids are checked.
      ContainerFragmentShopBinding binding_containerFragment = ContainerFragmentShopBinding.bind(containerFragment);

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

      // The ConstraintLayout cast holds only when the root passed in is of that class; otherwise
      // ClassCastException is thrown here.
      return new FragmentShopBinding((ConstraintLayout) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    // Example: if only R.id.loading is missing, containerFragment was already bound and id is
    // R.id.loading. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
