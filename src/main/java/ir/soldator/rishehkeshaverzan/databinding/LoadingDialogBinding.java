package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Binds loading_dialog. containerLoading and rootView are the same ConstraintLayout, so the
 * binding also works when an include gives the root another id.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLoading;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLoading) {
    this.rootView = rootView;
    this.containerLoading = containerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // There is no child to look up: a null root gets a named exception here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as containerLoading. If it is not a ConstraintLayout, this throws
    // ClassCastException.
    ConstraintLayout containerLoading = (ConstraintLayout) rootView;

    return new LoadingDialogBinding((ConstraintLayout) rootView, containerLoading);
  }
}
