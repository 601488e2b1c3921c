/*
 * Gives typed access to the eight views of the bottom_sheet_dialog_edit_profile layout: three text
 * fields with their input layouts, a title and a submit button. inflate creates the tree and
 * passes it to bind, which checks each id in order and only then builds the object through the
 * private constructor. Its ids are a subset of those in the edit-farmer layout, but the two
 * classes are separate; each searches only below the root it is given.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class BottomSheetDialogEditProfileBinding implements ViewBinding {
  /**
   * getRoot returns this; bind obtains it by casting, so the layout's root element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText fatherName;

  @NonNull
  public final TextInputLayout fatherNameLayout;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final TextInputEditText nationalCode;

  @NonNull
  public final TextInputLayout nationalCodeLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private BottomSheetDialogEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText fatherName,
      @NonNull TextInputLayout fatherNameLayout, @NonNull TextInputEditText fullName,
      @NonNull TextInputLayout fullNameLayout, @NonNull TextInputEditText nationalCode,
      @NonNull TextInputLayout nationalCodeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.fatherName = fatherName;
    this.fatherNameLayout = fatherNameLayout;
    this.fullName = fullName;
    this.fullNameLayout = fullNameLayout;
    this.nationalCode = nationalCode;
    this.nationalCodeLayout = nationalCodeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a root that is not attached and has no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search stops at the first missing id, so with both fullName and title absent, the error
   * names fullName.
   */
  @NonNull
  public static BottomSheetDialogEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fatherName;
      TextInputEditText fatherName = ViewBindings.findChildViewById(rootView, id);
      if (fatherName == null) {
        break missingId;
      }

      id = R.id.fatherNameLayout;
      TextInputLayout fatherNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fatherNameLayout == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.fullNameLayout;
      TextInputLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.nationalCode;
      TextInputEditText nationalCode = ViewBindings.findChildViewById(rootView, id);
      if (nationalCode == null) {
        break missingId;
      }

      id = R.id.nationalCodeLayout;
      TextInputLayout nationalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalCodeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new BottomSheetDialogEditProfileBinding((ConstraintLayout) rootView, btnSubmit,
          fatherName, fatherNameLayout, fullName, fullNameLayout, nationalCode, nationalCodeLayout,
          title);
    }
    // The resource name, such as id/title, identifies the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
