/*
 * Binds the fragment_list_farmers layout, a ConstraintLayout root holding three included layouts:
 * the content container, a loading view and a no-response view. bind resolves each include by ID
 * and wraps it in its own binding class, so callers reach inner views through nested bindings.
 * inflate builds the tree, optionally adds it to a parent, and delegates to bind.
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

public final class FragmentListFarmersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included container, created by
   * ContainerFragmentListFarmersBinding.bind.
   */
  @NonNull
  public final ContainerFragmentListFarmersBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  /**
   * Nested binding for the included no-response layout, one of the three required includes.
   */
  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentListFarmersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerFragmentListFarmersBinding containerFragment,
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
  public static FragmentListFarmersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFarmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields this layout's own root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_list_farmers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFarmersBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates out of this method before the later two IDs
      // are looked up.
      ContainerFragmentListFarmersBinding binding_containerFragment = ContainerFragmentListFarmersBinding.bind(containerFragment);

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

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentListFarmersBinding((ConstraintLayout) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
