/*
 * Gives typed access to the eight views of the activity_verify_code layout. Either inflate
 * overload inflates the layout and hands the root to bind, or a caller binds a view it already
 * has. bind resolves every required child by id and builds the object through the private
 * constructor only when none is missing. Several ids such as btnChangeMobile, btnConfirm and
 * loading have the same names as in the register layout and so resolve to the same R.id constants.
 * They cannot clash, because each lookup searches only below the root passed to bind.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type relies on the cast in bind, so the layout's root element must
   * stay a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeMobile;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txtMobileNumber;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextInputEditText verifyCode;

  @NonNull
  public final TextInputLayout verifyCodeLayout;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeMobile, @NonNull Button btnConfirm, @NonNull ImageView imageView6,
      @NonNull ProgressBar loading, @NonNull TextView txtMobileNumber, @NonNull TextView txtTimer,
      @NonNull TextInputEditText verifyCode, @NonNull TextInputLayout verifyCodeLayout) {
    this.rootView = rootView;
    this.btnChangeMobile = btnChangeMobile;
    this.btnConfirm = btnConfirm;
    this.imageView6 = imageView6;
    this.loading = loading;
    this.txtMobileNumber = txtMobileNumber;
    this.txtTimer = txtTimer;
    this.verifyCode = verifyCode;
    this.verifyCodeLayout = verifyCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps attaching under this method's control; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, so the error always names the earliest missing one; for example, a
   * layout without txtTimer and verifyCode reports txtTimer.
   */
  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnChangeMobile;
      Button btnChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMobile == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.txtMobileNumber;
      TextView txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      TextInputEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.verifyCodeLayout;
      TextInputLayout verifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException instead of the missing-view error when the root is some
      // other view type.
      return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, btnChangeMobile, btnConfirm,
          imageView6, loading, txtMobileNumber, txtTimer, verifyCode, verifyCodeLayout);
    }
    // The message carries the resource name, for example the entry id/verifyCode, which is easier
    // to match against the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
