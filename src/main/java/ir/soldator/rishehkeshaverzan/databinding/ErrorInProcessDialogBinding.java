/*
 * Binds the error_in_process_dialog layout: a ConstraintLayout root holding a LottieAnimationView,
 * one Button and four TextViews. inflate turns the layout into views, and bind resolves each child
 * by id into a public final field; containerErrorInProcess is the root itself. Lookups run in a
 * fixed order, and the first one that returns null ends bind with a NullPointerException naming
 * that id. No partly filled binding is ever returned.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ir.soldator.rishehkeshaverzan.R;

public final class ErrorInProcessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnCheckAgain;

  /**
   * Refers to the same ConstraintLayout that rootView holds and getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerErrorInProcess;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final TextView lblErrorCode;

  @NonNull
  public final TextView titleErrorDialog;

  @NonNull
  public final TextView txtProcessing;

  private ErrorInProcessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnCheckAgain,
      @NonNull ConstraintLayout containerErrorInProcess, @NonNull TextView errorCode,
      @NonNull TextView lblErrorCode, @NonNull TextView titleErrorDialog,
      @NonNull TextView txtProcessing) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCheckAgain = btnCheckAgain;
    this.containerErrorInProcess = containerErrorInProcess;
    this.errorCode = errorCode;
    this.lblErrorCode = lblErrorCode;
    this.titleErrorDialog = titleErrorDialog;
    this.txtProcessing = txtProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorInProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorInProcessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it. parent is
    // still passed here so the inflater can build layout params from it.
    View root = inflater.inflate(R.layout.error_in_process_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorInProcessDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout id is animation_view while the field is animationView. The error message uses
      // the layout's name, so search the XML for animation_view when this lookup fails.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnCheckAgain;
      Button btnCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAgain == null) {
        break missingId;
      }

      // No lookup happens here; id keeps R.id.btnCheckAgain until the next assignment. The cast
      // fails with a ClassCastException if the root is another ViewGroup type.
      ConstraintLayout containerErrorInProcess = (ConstraintLayout) rootView;

      id = R.id.errorCode;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.lblErrorCode;
      TextView lblErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorCode == null) {
        break missingId;
      }

      id = R.id.titleErrorDialog;
      TextView titleErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleErrorDialog == null) {
        break missingId;
      }

      id = R.id.txtProcessing;
      TextView txtProcessing = ViewBindings.findChildViewById(rootView, id);
      if (txtProcessing == null) {
        break missingId;
      }

      return new ErrorInProcessDialogBinding((ConstraintLayout) rootView, animationView,
          btnCheckAgain, containerErrorInProcess, errorCode, lblErrorCode, titleErrorDialog,
          txtProcessing);
    }
    // getResourceName turns the numeric id back into its package:type/entry string. For example, a
    // missing R.id.errorCode gives a message ending in id/errorCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
