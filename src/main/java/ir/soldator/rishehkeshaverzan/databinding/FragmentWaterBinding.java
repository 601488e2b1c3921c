/*
 * Binds fragment_water, whose NestedScrollView root holds five required children. Each child is an
 * included layout, and each one found is passed to the bind of its own binding class, so the
 * fields hold nested bindings, not views. bind looks the children up by id in a fixed order. It
 * stops at the first one missing and throws a NullPointerException that names that id. inflate
 * builds the layout unattached, adds it to a parent if asked, and then binds it.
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

public final class FragmentWaterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ContainerFragmentWaterBinding containerFragment;

  @NonNull
  public final ErrorInProcessDialogBinding errorInProcess;

  /**
   * LoadingDialogBinding uses the included root as containerLoading, so setting its visibility
   * shows or hides the whole include.
   */
  @NonNull
  public final LoadingDialogBinding loading;

  /**
   * Its root is also its containerNoResponse, so a visibility change on that container covers the
   * whole include.
   */
  @NonNull
  public final NoAccessDialogBinding notAccess;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentWaterBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerFragmentWaterBinding containerFragment,
      @NonNull ErrorInProcessDialogBinding errorInProcess, @NonNull LoadingDialogBinding loading,
      @NonNull NoAccessDialogBinding notAccess, @NonNull NoResponseDialogBinding notResponse) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.errorInProcess = errorInProcess;
    this.loading = loading;
    this.notAccess = notAccess;
    this.notResponse = notResponse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so the result is the layout's own root, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_water, parent, false);
    // When this flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerFragment;
      // The view found is the root of an included layout, and the nested binding then checks that
      // layout's own children.
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      ContainerFragmentWaterBinding binding_containerFragment = ContainerFragmentWaterBinding.bind(containerFragment);

      id = R.id.errorInProcess;
      View errorInProcess = ViewBindings.findChildViewById(rootView, id);
      if (errorInProcess == null) {
        break missingId;
      }
      ErrorInProcessDialogBinding binding_errorInProcess = ErrorInProcessDialogBinding.bind(errorInProcess);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // LoadingDialogBinding.bind casts this view to ConstraintLayout, so the include's root must
      // be one, or a ClassCastException is thrown.
      LoadingDialogBinding binding_loading = LoadingDialogBinding.bind(loading);

      id = R.id.notAccess;
      View notAccess = ViewBindings.findChildViewById(rootView, id);
      if (notAccess == null) {
        break missingId;
      }
      // NoAccessDialogBinding.bind makes four more id lookups inside this include and can throw
      // for one of them before notResponse is checked.
      NoAccessDialogBinding binding_notAccess = NoAccessDialogBinding.bind(notAccess);

      id = R.id.notResponse;
      View notResponse = ViewBindings.findChildViewById(rootView, id);
      if (notResponse == null) {
        break missingId;
      }
      NoResponseDialogBinding binding_notResponse = NoResponseDialogBinding.bind(notResponse);

      // This throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentWaterBinding((NestedScrollView) rootView, binding_containerFragment,
          binding_errorInProcess, binding_loading, binding_notAccess, binding_notResponse);
    }
    // id still holds the lookup that failed. For example, if loading is absent, id stays
    // R.id.loading and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
