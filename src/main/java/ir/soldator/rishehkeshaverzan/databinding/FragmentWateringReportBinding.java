/*
 * Gives typed access to fragment_watering_report. inflate creates the layout unattached, adds it
 * to a parent if asked, then passes it to bind. bind finds notData and then recyclerView by id and
 * wraps them with the ConstraintLayout root. The first id not found stops the lookups and is
 * reported by its resource name in a NullPointerException.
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

import ir.soldator.rishehkeshaverzan.R;

/**
 * Binds fragment_watering_report. Both child views are required.
 */
public final class FragmentWateringReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWateringReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.notData = notData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWateringReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWateringReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_watering_report, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWateringReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWateringReportBinding((ConstraintLayout) rootView, notData, recyclerView);
    }
    // For example, a layout with notData but without recyclerView reaches this point with id still
    // set to R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
