/*
 * Gives typed access to the seventeen views of the bottom_sheet_dialog_edit_farmer layout: text
 * fields with their layouts, two check boxes, a label, a title and a submit button. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves the children one by one and
 * calls the private constructor only when all seventeen are present. Each text field and its
 * TextInputLayout are found separately by their own ids; nothing here checks that the field sits
 * inside its layout, only that both exist somewhere below the root.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class BottomSheetDialogEditFarmerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the inflated root to be a ConstraintLayout.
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

  /**
   * Typed as CheckBox, so the layout's generalStatus view must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox generalStatus;

  /**
   * hour and min pair with layoutHour and layoutMin, whose names put "layout" first, unlike the
   * other pairs in this class.
   */
  @NonNull
  public final TextInputEditText hour;

  @NonNull
  public final TextInputLayout layoutHour;

  @NonNull
  public final TextInputLayout layoutMin;

  @NonNull
  public final TextView lblEditTime;

  @NonNull
  public final TextInputEditText min;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputEditText nationalCode;

  @NonNull
  public final TextInputLayout nationalCodeLayout;

  /**
   * The second CheckBox; like generalStatus, it is a required view even though the layout offers
   * it as an option to tick.
   */
  @NonNull
  public final CheckBox smsStatus;

  /**
   * title is a short, common id name; the lookup only searches below this binding's root, so ids
   * of the same name elsewhere do not interfere.
   */
  @NonNull
  public final TextView title;

  /**
   * Private and reached only from bind; the long parameter list must stay in the same order as the
   * call in bind, since several neighbours share a type and a swap would still compile.
   */
  private BottomSheetDialogEditFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText fatherName,
      @NonNull TextInputLayout fatherNameLayout, @NonNull TextInputEditText fullName,
      @NonNull TextInputLayout fullNameLayout, @NonNull CheckBox generalStatus,
      @NonNull TextInputEditText hour, @NonNull TextInputLayout layoutHour,
      @NonNull TextInputLayout layoutMin, @NonNull TextView lblEditTime,
      @NonNull TextInputEditText min, @NonNull TextInputEditText mobile,
      @NonNull TextInputLayout mobileLayout, @NonNull TextInputEditText nationalCode,
      @NonNull TextInputLayout nationalCodeLayout, @NonNull CheckBox smsStatus,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.fatherName = fatherName;
    this.fatherNameLayout = fatherNameLayout;
    this.fullName = fullName;
    this.fullNameLayout = fullNameLayout;
    this.generalStatus = generalStatus;
    this.hour = hour;
    this.layoutHour = layoutHour;
    this.layoutMin = layoutMin;
    this.lblEditTime = lblEditTime;
    this.min = min;
    this.mobile = mobile;
    this.mobileLayout = mobileLayout;
    this.nationalCode = nationalCode;
    this.nationalCodeLayout = nationalCodeLayout;
    this.smsStatus = smsStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogEditFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogEditFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_edit_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the fields, and the first miss ends the search, so a layout
   * lacking hour, min and title reports only hour.
   */
  @NonNull
  public static BottomSheetDialogEditFarmerBinding bind(@NonNull View rootView) {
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

      id = R.id.generalStatus;
      CheckBox generalStatus = ViewBindings.findChildViewById(rootView, id);
      if (generalStatus == null) {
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

      id = R.id.lblEditTime;
      TextView lblEditTime = ViewBindings.findChildViewById(rootView, id);
      if (lblEditTime == null) {
        break missingId;
      }

      // min is checked after lblEditTime, so it is reported only when every earlier id is present.
      id = R.id.min;
      TextInputEditText min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobileLayout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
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

      id = R.id.smsStatus;
      CheckBox smsStatus = ViewBindings.findChildViewById(rootView, id);
      if (smsStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root has another type, after
      // all seventeen lookups have already passed.
      return new BottomSheetDialogEditFarmerBinding((ConstraintLayout) rootView, btnSubmit,
          fatherName, fatherNameLayout, fullName, fullNameLayout, generalStatus, hour, layoutHour,
          layoutMin, lblEditTime, min, mobile, mobileLayout, nationalCode, nationalCodeLayout,
          smsStatus, title);
    }
    // Converts the id to its package:type/entry name so the message names the entry, for example
    // id/nationalCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
