/*
 * Turns the activity_login layout into typed view fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each child by id in a fixed order and,
 * only when all five are found, passes them with the root to the private constructor; getRoot then
 * returns that root. The first lookup that finds nothing ends bind with a NullPointerException
 * that names that view's resource.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Holds the views of the activity_login layout. An instance is only built once every lookup in
 * bind has succeeded, so no view field is ever null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReadTerms;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnReadTerms, @NonNull CheckBox checkTerms,
      @NonNull TextInputEditText phoneNumber, @NonNull TextInputLayout phoneNumberLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReadTerms = btnReadTerms;
    this.checkTerms = checkTerms;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no LayoutParams from a parent at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's LayoutParams, and attaching is done below.
    // With true, inflate would return the parent instead of the layout root, and bind would then
    // cast and search the wrong view. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if btnLogin is found but btnReadTerms is not, id still holds R.id.btnReadTerms when
    // the block breaks, so the message names that view.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches the children of rootView, not rootView itself.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnReadTerms;
      Button btnReadTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnReadTerms == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnReadTerms,
          checkTerms, phoneNumber, phoneNumberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
