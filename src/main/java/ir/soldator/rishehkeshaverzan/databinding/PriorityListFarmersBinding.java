/*
 * Inflates the priority_list_farmers layout and holds its ConstraintLayout root plus nine typed
 * views: eight found by id, and containerRow, which is the root cast again. Both inflate overloads
 * pass through bind, which also binds a view inflated by other code. bind checks each looked-up
 * child for null in a fixed order and stops at the first gap, throwing a NullPointerException that
 * names that id's resource. A root of another class raises ClassCastException at the containerRow
 * cast instead.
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

import com.google.android.material.card.MaterialCardView;

import ir.soldator.rishehkeshaverzan.R;

public final class PriorityListFarmersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityFarmer;

  @NonNull
  public final TextView amountWaterTime;

  @NonNull
  public final MaterialCardView cardRow;

  @NonNull
  public final ConstraintLayout containerRow;

  @NonNull
  public final ImageView icDrag;

  @NonNull
  public final TextView lblAmountWaterTime;

  @NonNull
  public final TextView lblMobileNumber;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView nameUser;

  /**
   * Reached only from bind, which passes the same root object as both rootView and containerRow.
   */
  private PriorityListFarmersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFarmer, @NonNull TextView amountWaterTime,
      @NonNull MaterialCardView cardRow, @NonNull ConstraintLayout containerRow,
      @NonNull ImageView icDrag, @NonNull TextView lblAmountWaterTime,
      @NonNull TextView lblMobileNumber, @NonNull TextView mobileNumber,
      @NonNull TextView nameUser) {
    this.rootView = rootView;
    this.activityFarmer = activityFarmer;
    this.amountWaterTime = amountWaterTime;
    this.cardRow = cardRow;
    this.containerRow = containerRow;
    this.icDrag = icDrag;
    this.lblAmountWaterTime = lblAmountWaterTime;
    this.lblMobileNumber = lblMobileNumber;
    this.mobileNumber = mobileNumber;
    this.nameUser = nameUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriorityListFarmersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given, so nothing is added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityListFarmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than a parent, and that root is
    // the view bind must receive. When attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.priority_list_farmers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityListFarmersBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_farmer;
      ConstraintLayout activityFarmer = ViewBindings.findChildViewById(rootView, id);
      if (activityFarmer == null) {
        break missingId;
      }

      id = R.id.amountWaterTime;
      TextView amountWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (amountWaterTime == null) {
        break missingId;
      }

      id = R.id.card_row;
      MaterialCardView cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      // The cast sits after the third lookup. With a root that is not a ConstraintLayout, the
      // first three ids are still checked and the remaining five are not.
      ConstraintLayout containerRow = (ConstraintLayout) rootView;

      id = R.id.icDrag;
      ImageView icDrag = ViewBindings.findChildViewById(rootView, id);
      if (icDrag == null) {
        break missingId;
      }

      id = R.id.lblAmountWaterTime;
      TextView lblAmountWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (lblAmountWaterTime == null) {
        break missingId;
      }

      id = R.id.lblMobileNumber;
      TextView lblMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblMobileNumber == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      return new PriorityListFarmersBinding((ConstraintLayout) rootView, activityFarmer,
          amountWaterTime, cardRow, containerRow, icDrag, lblAmountWaterTime, lblMobileNumber,
          mobileNumber, nameUser);
    }
    // id holds the last assigned lookup, for example R.id.lblMobileNumber when that sixth lookup
    // returned null. getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
