/*
 * Gives typed access to the nine views of the activity_register layout so callers need no lookups
 * of their own. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each required child by id in a fixed order and calls the private constructor only after all of
 * them are found. A caller holding an already inflated view can call bind directly. An instance
 * therefore always holds all nine views, because bind throws instead of returning a partial
 * object.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, because bind casts the view it receives, so the
   * layout's root element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeMobile;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextInputEditText identificationCode;

  @NonNull
  public final TextInputLayout identificationCodeLayout;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txtMobileNumber;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeMobile, @NonNull Button btnConfirm,
      @NonNull TextInputEditText identificationCode,
      @NonNull TextInputLayout identificationCodeLayout, @NonNull ImageView imageView6,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameLayout,
      @NonNull ProgressBar loading, @NonNull TextView txtMobileNumber) {
    this.rootView = rootView;
    this.btnChangeMobile = btnChangeMobile;
    this.btnConfirm = btnConfirm;
    this.identificationCode = identificationCode;
    this.identificationCodeLayout = identificationCodeLayout;
    this.imageView6 = imageView6;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.loading = loading;
    this.txtMobileNumber = txtMobileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container to build its layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never lets the inflater attach, so the root still gets
    // layout parameters from the parent while attaching stays a separate step; attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so if btnConfirm and loading are both
   * absent, only btnConfirm is reported.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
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

      id = R.id.identificationCode;
      TextInputEditText identificationCode = ViewBindings.findChildViewById(rootView, id);
      if (identificationCode == null) {
        break missingId;
      }

      id = R.id.identificationCodeLayout;
      TextInputLayout identificationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (identificationCodeLayout == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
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

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnChangeMobile, btnConfirm,
          identificationCode, identificationCodeLayout, imageView6, lastName, lastNameLayout,
          loading, txtMobileNumber);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // something like id/txtMobileNumber rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
