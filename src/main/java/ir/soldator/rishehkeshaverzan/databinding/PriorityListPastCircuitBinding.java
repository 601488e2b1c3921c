/*
 * Inflates the priority_list_past_circuit layout and exposes its ConstraintLayout root and eight
 * children, one LinearLayout and seven TextViews, as final public fields. Both inflate overloads
 * delegate to bind, the single place where an instance is built. bind looks up each child by id in
 * field order, breaks out of its labeled block at the first null, and throws a
 * NullPointerException naming that resource. The root cast comes only in the final constructor
 * call, after all eight lookups succeed.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class PriorityListPastCircuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountWater;

  @NonNull
  public final TextView amountWaterTime;

  @NonNull
  public final LinearLayout nameFarmerPastCircuit;

  @NonNull
  public final TextView nameUserPastCircuit;

  @NonNull
  public final TextView startDatePastCircuit;

  @NonNull
  public final TextView startTimePastCircuit;

  @NonNull
  public final TextView stopDatePastCircuit;

  @NonNull
  public final TextView stopTimePastCircuit;

  /**
   * Private and fed only by bind, so a new instance exists only when every one of the eight views
   * was found.
   */
  private PriorityListPastCircuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountWater, @NonNull TextView amountWaterTime,
      @NonNull LinearLayout nameFarmerPastCircuit, @NonNull TextView nameUserPastCircuit,
      @NonNull TextView startDatePastCircuit, @NonNull TextView startTimePastCircuit,
      @NonNull TextView stopDatePastCircuit, @NonNull TextView stopTimePastCircuit) {
    this.rootView = rootView;
    this.amountWater = amountWater;
    this.amountWaterTime = amountWaterTime;
    this.nameFarmerPastCircuit = nameFarmerPastCircuit;
    this.nameUserPastCircuit = nameUserPastCircuit;
    this.startDatePastCircuit = startDatePastCircuit;
    this.startTimePastCircuit = startTimePastCircuit;
    this.stopDatePastCircuit = stopDatePastCircuit;
    this.stopTimePastCircuit = stopTimePastCircuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PriorityListPastCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityListPastCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than the parent, and
    // that root is what bind searches. With attachToParent true, addView is then called, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.priority_list_past_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityListPastCircuitBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.amountWater;
      TextView amountWater = ViewBindings.findChildViewById(rootView, id);
      if (amountWater == null) {
        break missingId;
      }

      id = R.id.amountWaterTime;
      TextView amountWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (amountWaterTime == null) {
        break missingId;
      }

      id = R.id.nameFarmerPastCircuit;
      // A view with this id that is not a LinearLayout fails at this assignment with
      // ClassCastException, not with the missing-view NullPointerException.
      LinearLayout nameFarmerPastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (nameFarmerPastCircuit == null) {
        break missingId;
      }

      id = R.id.nameUserPastCircuit;
      TextView nameUserPastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (nameUserPastCircuit == null) {
        break missingId;
      }

      id = R.id.startDatePastCircuit;
      TextView startDatePastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (startDatePastCircuit == null) {
        break missingId;
      }

      id = R.id.startTimePastCircuit;
      TextView startTimePastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (startTimePastCircuit == null) {
        break missingId;
      }

      id = R.id.stopDatePastCircuit;
      TextView stopDatePastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (stopDatePastCircuit == null) {
        break missingId;
      }

      id = R.id.stopTimePastCircuit;
      TextView stopTimePastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (stopTimePastCircuit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a root of another class is detected
      // after all lookups have passed.
      return new PriorityListPastCircuitBinding((ConstraintLayout) rootView, amountWater,
          amountWaterTime, nameFarmerPastCircuit, nameUserPastCircuit, startDatePastCircuit,
          startTimePastCircuit, stopDatePastCircuit, stopTimePastCircuit);
    }
    // id names the last lookup tried, for example R.id.stopDatePastCircuit when the seventh check
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
