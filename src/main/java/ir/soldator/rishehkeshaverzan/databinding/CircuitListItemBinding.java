/*
 * Binds R.layout.circuit_list_item to fourteen typed public references under a ConstraintLayout
 * root. Thirteen of them are looked up by id inside the root; containerRow is the root itself.
 * Callers either inflate a new row through one of the inflate overloads or pass an already
 * inflated view to bind, and both paths end in bind's ordered lookups. bind fails with a
 * NullPointerException that names the first id it cannot find.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class CircuitListItemBinding implements ViewBinding {
  /**
   * This is the same instance as containerRow. getRoot returns it typed as ConstraintLayout, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountWaterTime;

  @NonNull
  public final ImageView btnDeleteFarmer;

  @NonNull
  public final ImageView btnEditTimeFarmer;

  @NonNull
  public final ConstraintLayout containerRow;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView icCurrent;

  @NonNull
  public final ImageView icDayNight;

  @NonNull
  public final TextView lblAmountWaterTime;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null before calling it.
   */
  private CircuitListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountWaterTime, @NonNull ImageView btnDeleteFarmer,
      @NonNull ImageView btnEditTimeFarmer, @NonNull ConstraintLayout containerRow,
      @NonNull View divider3, @NonNull View divider4, @NonNull TextView end,
      @NonNull ImageView icCurrent, @NonNull ImageView icDayNight,
      @NonNull TextView lblAmountWaterTime, @NonNull TextView nameUser, @NonNull TextView start,
      @NonNull TextView textView6, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.amountWaterTime = amountWaterTime;
    this.btnDeleteFarmer = btnDeleteFarmer;
    this.btnEditTimeFarmer = btnEditTimeFarmer;
    this.containerRow = containerRow;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.end = end;
    this.icCurrent = icCurrent;
    this.icDayNight = icDayNight;
    this.lblAmountWaterTime = lblAmountWaterTime;
    this.nameUser = nameUser;
    this.start = start;
    this.textView6 = textView6;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to build layout params for the
   * root's layout_ attributes. The three-argument overload with a parent avoids that.
   */
  @NonNull
  public static CircuitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; attaching happens only through parent.addView below,
   * which needs parent non-null whenever attachToParent is true.
   */
  @NonNull
  public static CircuitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circuit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircuitListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountWaterTime;
      TextView amountWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (amountWaterTime == null) {
        break missingId;
      }

      id = R.id.btnDeleteFarmer;
      ImageView btnDeleteFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFarmer == null) {
        break missingId;
      }

      id = R.id.btnEditTimeFarmer;
      ImageView btnEditTimeFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTimeFarmer == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, after amountWaterTime and both edit and delete views have been
      // checked.
      ConstraintLayout containerRow = (ConstraintLayout) rootView;

      // divider3 and divider4 are bound as plain View, so a view of any type with these ids is
      // accepted.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.icCurrent;
      ImageView icCurrent = ViewBindings.findChildViewById(rootView, id);
      if (icCurrent == null) {
        break missingId;
      }

      id = R.id.icDayNight;
      ImageView icDayNight = ViewBindings.findChildViewById(rootView, id);
      if (icDayNight == null) {
        break missingId;
      }

      id = R.id.lblAmountWaterTime;
      TextView lblAmountWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (lblAmountWaterTime == null) {
        break missingId;
      }

      // The field nameUser comes from the id name_user. If that view is absent, the error message
      // gives the resource name, name_user, and not the field name.
      id = R.id.name_user;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new CircuitListItemBinding((ConstraintLayout) rootView, amountWaterTime,
          btnDeleteFarmer, btnEditTimeFarmer, containerRow, divider3, divider4, end, icCurrent,
          icDayNight, lblAmountWaterTime, nameUser, start, textView6, textView9);
    }
    // Example: if textView9 alone is absent, the first twelve lookups succeed, id is
    // R.id.textView9, and the message ends with a package-qualified name ending in id/textView9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
