/*
 * Binds the fragment_past_circuit layout, rooted in a ScrollView, to sixteen typed child views:
 * two Buttons, ten TextViews, two MaterialDividers, a RecyclerView and a TextClock. inflate
 * creates the tree and calls bind. bind checks the sixteen ids in a fixed order and throws on the
 * first absent one; it builds the binding only when all sixteen are found. The fields are final,
 * so once built the binding only exposes the views it found. It does not react to later changes in
 * the tree.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

/**
 * The binding is immutable once built. If views are later replaced in the tree, these references
 * still point at the views found by bind.
 */
public final class FragmentPastCircuitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPdfList;

  @NonNull
  public final Button btnShareList;

  @NonNull
  public final TextView circuitOperation;

  /**
   * MaterialDivider comes from the Material Components library; both dividers are bound only as
   * views.
   */
  @NonNull
  public final MaterialDivider circuitOperationDivider;

  @NonNull
  public final TextView farmersManagement;

  @NonNull
  public final MaterialDivider farmersManagementDivider;

  @NonNull
  public final TextView lblClock;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblEndCircuit;

  @NonNull
  public final TextView lblStartCircuit;

  @NonNull
  public final TextView notData;

  /**
   * This binding sets no adapter on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDateCurrent;

  @NonNull
  public final TextView txtEndCircuit;

  @NonNull
  public final TextView txtStartCircuit;

  /**
   * This is the only TextClock here. TextClock extends TextView, so text-style calls work on it,
   * but bind requires the view with this id to be a TextClock.
   */
  @NonNull
  public final TextClock txtTimeCurrent;

  /**
   * The constructor performs no checks itself. It relies on bind passing only non-null references,
   * in the same order as the fields.
   */
  private FragmentPastCircuitBinding(@NonNull ScrollView rootView, @NonNull Button btnPdfList,
      @NonNull Button btnShareList, @NonNull TextView circuitOperation,
      @NonNull MaterialDivider circuitOperationDivider, @NonNull TextView farmersManagement,
      @NonNull MaterialDivider farmersManagementDivider, @NonNull TextView lblClock,
      @NonNull TextView lblDate, @NonNull TextView lblEndCircuit,
      @NonNull TextView lblStartCircuit, @NonNull TextView notData,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtDateCurrent,
      @NonNull TextView txtEndCircuit, @NonNull TextView txtStartCircuit,
      @NonNull TextClock txtTimeCurrent) {
    this.rootView = rootView;
    this.btnPdfList = btnPdfList;
    this.btnShareList = btnShareList;
    this.circuitOperation = circuitOperation;
    this.circuitOperationDivider = circuitOperationDivider;
    this.farmersManagement = farmersManagement;
    this.farmersManagementDivider = farmersManagementDivider;
    this.lblClock = lblClock;
    this.lblDate = lblDate;
    this.lblEndCircuit = lblEndCircuit;
    this.lblStartCircuit = lblStartCircuit;
    this.notData = notData;
    this.recyclerView = recyclerView;
    this.txtDateCurrent = txtDateCurrent;
    this.txtEndCircuit = txtEndCircuit;
    this.txtStartCircuit = txtStartCircuit;
    this.txtTimeCurrent = txtTimeCurrent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-based layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_past_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastCircuitBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookups in order. If the first thirteen views are present and txtEndCircuit
    // is missing, id ends at R.id.txtEndCircuit. The break then skips txtStartCircuit and
    // txtTimeCurrent, and the message names txtEndCircuit.
    missingId: {
      id = R.id.btnPdfList;
      Button btnPdfList = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfList == null) {
        break missingId;
      }

      id = R.id.btnShareList;
      Button btnShareList = ViewBindings.findChildViewById(rootView, id);
      if (btnShareList == null) {
        break missingId;
      }

      id = R.id.circuitOperation;
      // Only the id is checked. A view with this id of an incompatible type fails with
      // ClassCastException at the assignment instead of reaching the missing-view path.
      TextView circuitOperation = ViewBindings.findChildViewById(rootView, id);
      if (circuitOperation == null) {
        break missingId;
      }

      id = R.id.circuitOperationDivider;
      MaterialDivider circuitOperationDivider = ViewBindings.findChildViewById(rootView, id);
      if (circuitOperationDivider == null) {
        break missingId;
      }

      id = R.id.farmersManagement;
      TextView farmersManagement = ViewBindings.findChildViewById(rootView, id);
      if (farmersManagement == null) {
        break missingId;
      }

      id = R.id.farmersManagementDivider;
      MaterialDivider farmersManagementDivider = ViewBindings.findChildViewById(rootView, id);
      if (farmersManagementDivider == null) {
        break missingId;
      }

      id = R.id.lblClock;
      TextView lblClock = ViewBindings.findChildViewById(rootView, id);
      if (lblClock == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblEndCircuit;
      TextView lblEndCircuit = ViewBindings.findChildViewById(rootView, id);
      if (lblEndCircuit == null) {
        break missingId;
      }

      id = R.id.lblStartCircuit;
      TextView lblStartCircuit = ViewBindings.findChildViewById(rootView, id);
      if (lblStartCircuit == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same id name, recyclerView, is used in other layouts here. This is harmless because
      // each lookup searches only under this binding's root.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDateCurrent;
      TextView txtDateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtDateCurrent == null) {
        break missingId;
      }

      id = R.id.txtEndCircuit;
      TextView txtEndCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtEndCircuit == null) {
        break missingId;
      }

      id = R.id.txtStartCircuit;
      TextView txtStartCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtStartCircuit == null) {
        break missingId;
      }

      id = R.id.txtTimeCurrent;
      // findChildViewById is generic in its return type. A view with this id that is not a
      // TextClock fails here with ClassCastException rather than with the missing-view exception.
      TextClock txtTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCurrent == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if the layout's root is changed to
      // another type.
      return new FragmentPastCircuitBinding((ScrollView) rootView, btnPdfList, btnShareList,
          circuitOperation, circuitOperationDivider, farmersManagement, farmersManagementDivider,
          lblClock, lblDate, lblEndCircuit, lblStartCircuit, notData, recyclerView, txtDateCurrent,
          txtEndCircuit, txtStartCircuit, txtTimeCurrent);
    }
    // Reached only through a break; the message names the view that stopped the lookups, as a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
