/*
 * Holds the fragment_report_past_circuits layout: two TextViews, a MaterialDivider and a
 * RecyclerView under a ConstraintLayout root. Callers create it with inflate, or with bind on a
 * view they already have. bind finds the four children by id in declaration order. It either
 * returns a holder with all of them or throws a NullPointerException naming the first missing id.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentReportPastCircuitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circuitOperation;

  @NonNull
  public final TextView notData;

  @NonNull
  public final MaterialDivider priorityListDivider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private FragmentReportPastCircuitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circuitOperation, @NonNull TextView notData,
      @NonNull MaterialDivider priorityListDivider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.circuitOperation = circuitOperation;
    this.notData = notData;
    this.priorityListDivider = priorityListDivider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportPastCircuitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportPastCircuitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only through addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_past_circuits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportPastCircuitsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path. Any null lookup breaks out and skips the
    // constructor, with id left on the view that was missing.
    missingId: {
      id = R.id.circuitOperation;
      TextView circuitOperation = ViewBindings.findChildViewById(rootView, id);
      if (circuitOperation == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.priorityListDivider;
      // The generic result is assigned to MaterialDivider, which inserts a cast. A view of another
      // class under this id therefore fails with ClassCastException rather than the missing-view
      // error.
      MaterialDivider priorityListDivider = ViewBindings.findChildViewById(rootView, id);
      if (priorityListDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentReportPastCircuitsBinding((ConstraintLayout) rootView, circuitOperation,
          notData, priorityListDivider, recyclerView);
    }
    // Example: if circuitOperation and notData are found but priorityListDivider is not, id still
    // holds R.id.priorityListDivider. getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
