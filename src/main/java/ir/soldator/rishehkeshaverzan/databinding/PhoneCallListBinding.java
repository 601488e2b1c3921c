/*
 * Inflates the phone_call_list layout and exposes its ConstraintLayout root and nine children (one
 * LinearLayout, one Button, seven TextViews) as final public fields. Both inflate overloads
 * delegate to bind, which is also the entry point for an already inflated view. bind looks up the
 * children one at a time in field order and throws a NullPointerException naming the resource of
 * the first absent id. A layout missing several views therefore reports only the first, for
 * example activity_farmer before answered. The root is cast only at the end, after every lookup
 * has passed.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class PhoneCallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityFarmer;

  @NonNull
  public final TextView answered;

  @NonNull
  public final Button btnRetryCall;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblTimeCall;

  @NonNull
  public final TextView missed;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timeCall;

  private PhoneCallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityFarmer, @NonNull TextView answered,
      @NonNull Button btnRetryCall, @NonNull TextView lblStatus, @NonNull TextView lblTimeCall,
      @NonNull TextView missed, @NonNull TextView nameUser, @NonNull TextView status,
      @NonNull TextView timeCall) {
    this.rootView = rootView;
    this.activityFarmer = activityFarmer;
    this.answered = answered;
    this.btnRetryCall = btnRetryCall;
    this.lblStatus = lblStatus;
    this.lblTimeCall = lblTimeCall;
    this.missed = missed;
    this.nameUser = nameUser;
    this.status = status;
    this.timeCall = timeCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, which bind expects.
    // Attaching is then done by hand with addView, so attachToParent true needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.phone_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_farmer;
      LinearLayout activityFarmer = ViewBindings.findChildViewById(rootView, id);
      if (activityFarmer == null) {
        break missingId;
      }

      id = R.id.answered;
      TextView answered = ViewBindings.findChildViewById(rootView, id);
      if (answered == null) {
        break missingId;
      }

      id = R.id.btnRetryCall;
      Button btnRetryCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryCall == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblTimeCall;
      TextView lblTimeCall = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeCall == null) {
        break missingId;
      }

      id = R.id.missed;
      TextView missed = ViewBindings.findChildViewById(rootView, id);
      if (missed == null) {
        break missingId;
      }

      // The id is name_user with an underscore while the field is nameUser, so renaming either one
      // does not rename the other.
      id = R.id.name_user;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeCall;
      TextView timeCall = ViewBindings.findChildViewById(rootView, id);
      if (timeCall == null) {
        break missingId;
      }

      return new PhoneCallListBinding((ConstraintLayout) rootView, activityFarmer, answered,
          btnRetryCall, lblStatus, lblTimeCall, missed, nameUser, status, timeCall);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view. For example, it names R.id.missed when the sixth lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
