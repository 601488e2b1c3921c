/*
 * Wraps the edit_watering_time_dialog layout, whose ConstraintLayout root also serves as the
 * containerDialog field. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves by id the two buttons, the divider, the hour and min text fields with their
 * TextInputLayout wrappers, and the title. It then returns a holder whose public fields stay fixed
 * for its lifetime. A missing child aborts with a NullPointerException carrying the resource name
 * of the first id that failed, so callers get either a complete binding or none.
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

public final class EditWateringTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * Same object as rootView: bind assigns it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout containerDialog;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText hour;

  @NonNull
  public final TextInputLayout layoutHour;

  @NonNull
  public final TextInputLayout layoutMin;

  @NonNull
  public final TextInputEditText min;

  @NonNull
  public final TextView title;

  private EditWateringTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout containerDialog, @NonNull View divider,
      @NonNull TextInputEditText hour, @NonNull TextInputLayout layoutHour,
      @NonNull TextInputLayout layoutMin, @NonNull TextInputEditText min,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.containerDialog = containerDialog;
    this.divider = divider;
    this.hour = hour;
    this.layoutHour = layoutHour;
    this.layoutMin = layoutMin;
    this.min = min;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWateringTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditWateringTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it. The
    // inflater is always told not to attach, so root here is the layout's own root and never
    // parent.
    View root = inflater.inflate(R.layout.edit_watering_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditWateringTimeDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is taken as containerDialog without any id check, so id still holds
      // R.id.btnSubmit at this point. A root that is not a ConstraintLayout fails on this cast
      // with a ClassCastException instead of the missing-view error.
      ConstraintLayout containerDialog = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hour;
      TextInputEditText hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.layoutHour;
      TextInputLayout layoutHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutHour == null) {
        break missingId;
      }

      id = R.id.layoutMin;
      TextInputLayout layoutMin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMin == null) {
        break missingId;
      }

      id = R.id.min;
      TextInputEditText min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EditWateringTimeDialogBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          containerDialog, divider, hour, layoutHour, layoutMin, min, title);
    }
    // Example: if hour and min are both absent, the block stops at hour, so only R.id.hour is
    // named and min is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
