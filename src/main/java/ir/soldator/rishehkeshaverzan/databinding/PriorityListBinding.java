/*
 * Inflates the priority_list layout and keeps typed references to its ConstraintLayout root and
 * seven named views, one of which, containerRow, is the root itself. Both inflate overloads end in
 * bind, which can also be called on a view inflated elsewhere. bind looks up children in a fixed
 * order and throws a NullPointerException with the resource name of the first absent id.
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

public final class PriorityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityFarmer;

  @NonNull
  public final MaterialCardView cardRow;

  @NonNull
  public final ConstraintLayout containerRow;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView icDrag;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView start;

  /**
   * The rootView and containerRow arguments always receive the same object from bind.
   */
  private PriorityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFarmer, @NonNull MaterialCardView cardRow,
      @NonNull ConstraintLayout containerRow, @NonNull TextView end, @NonNull ImageView icDrag,
      @NonNull TextView nameUser, @NonNull TextView start) {
    this.rootView = rootView;
    this.activityFarmer = activityFarmer;
    this.cardRow = cardRow;
    this.containerRow = containerRow;
    this.end = end;
    this.icDrag = icDrag;
    this.nameUser = nameUser;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriorityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the layout root comes back for bind. addView then does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.priority_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_farmer;
      ConstraintLayout activityFarmer = ViewBindings.findChildViewById(rootView, id);
      if (activityFarmer == null) {
        break missingId;
      }

      id = R.id.card_row;
      MaterialCardView cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      // The root is cast here, between the card_row and end lookups. A root of another type
      // therefore throws ClassCastException at this point, and a missing end, icDrag, name_user or
      // start is then never reported.
      ConstraintLayout containerRow = (ConstraintLayout) rootView;

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.icDrag;
      ImageView icDrag = ViewBindings.findChildViewById(rootView, id);
      if (icDrag == null) {
        break missingId;
      }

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

      return new PriorityListBinding((ConstraintLayout) rootView, activityFarmer, cardRow,
          containerRow, end, icDrag, nameUser, start);
    }
    // Reached only by breaking out of the block. id is the last one assigned, for example
    // R.id.icDrag if the fourth lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
