/*
 * Inflates the no_response_dialog layout and wraps its ConstraintLayout root together with typed
 * references to its looked-up children and to the root itself. Both inflate overloads end in bind,
 * which can also be called on a view that is already inflated. bind checks the children in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that carries
 * that id's resource name. A root that is not a ConstraintLayout fails with ClassCastException
 * instead. Once built, the object keeps the same views in final fields, so it stays tied to one
 * inflated hierarchy.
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

public final class NoResponseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnCheckAgain;

  @NonNull
  public final ConstraintLayout containerNoResponse;

  @NonNull
  public final TextView txtPleaseWait;

  @NonNull
  public final TextView txtProcessing;

  /**
   * Private, so every instance comes from bind, and only after each required view has been found
   * non-null.
   */
  private NoResponseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnCheckAgain,
      @NonNull ConstraintLayout containerNoResponse, @NonNull TextView txtPleaseWait,
      @NonNull TextView txtProcessing) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCheckAgain = btnCheckAgain;
    this.containerNoResponse = containerNoResponse;
    this.txtPleaseWait = txtPleaseWait;
    this.txtProcessing = txtProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root, which bind needs.
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.no_response_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResponseDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // This is not a lookup: the container field is the root itself. The cast happens before the
      // two text views are checked.
      ConstraintLayout containerNoResponse = (ConstraintLayout) rootView;

      id = R.id.txtPleaseWait;
      TextView txtPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseWait == null) {
        break missingId;
      }

      id = R.id.txtProcessing;
      TextView txtProcessing = ViewBindings.findChildViewById(rootView, id);
      if (txtProcessing == null) {
        break missingId;
      }

      return new NoResponseDialogBinding((ConstraintLayout) rootView, animationView, btnCheckAgain,
          containerNoResponse, txtPleaseWait, txtProcessing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
