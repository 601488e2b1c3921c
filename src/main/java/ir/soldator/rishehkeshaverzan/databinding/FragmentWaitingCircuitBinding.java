/*
 * Gives typed access to sixteen views of the fragment_waiting_circuit layout under a ScrollView
 * root: two buttons, text views and dividers, a RecyclerView and a TextClock. Callers get an
 * instance from inflate or bind. inflate builds the tree and delegates to bind, which resolves
 * every id in the fields' alphabetical order. bind keeps the last attempted id, so a failure
 * reports exactly which view is absent. Each instance holds references into one inflated tree
 * only.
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

public final class FragmentWaitingCircuitBinding implements ViewBinding {
  /**
   * Typed as android.widget.ScrollView, so bind's cast requires the layout root to be that class
   * or a subclass of it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and never change after construction, so callers read each view
   * directly.
   */
  @NonNull
  public final Button btnAddFarmer;

  @NonNull
  public final Button btnShowPriorityList;

  @NonNull
  public final TextView circuitOperation;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDateCurrent;

  @NonNull
  public final TextView txtEndCircuit;

  @NonNull
  public final TextView txtStartCircuit;

  /**
   * The only TextClock field. Its lookup assigns to TextClock, so a plain TextView under this id
   * fails with ClassCastException.
   */
  @NonNull
  public final TextClock txtTimeCurrent;

  /**
   * Sixteen views plus the root are passed positionally. With ten TextView parameters, a swapped
   * pair still compiles and silently binds the wrong views.
   */
  private FragmentWaitingCircuitBinding(@NonNull ScrollView rootView, @NonNull Button btnAddFarmer,
      @NonNull Button btnShowPriorityList, @NonNull TextView circuitOperation,
      @NonNull MaterialDivider circuitOperationDivider, @NonNull TextView farmersManagement,
      @NonNull MaterialDivider farmersManagementDivider, @NonNull TextView lblClock,
      @NonNull TextView lblDate, @NonNull TextView lblEndCircuit, @NonNull TextView lblStartCircuit,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView txtDateCurrent, @NonNull TextView txtEndCircuit,
      @NonNull TextView txtStartCircuit, @NonNull TextClock txtTimeCurrent) {
    this.rootView = rootView;
    this.btnAddFarmer = btnAddFarmer;
    this.btnShowPriorityList = btnShowPriorityList;
    this.circuitOperation = circuitOperation;
    this.circuitOperationDivider = circuitOperationDivider;
    this.farmersManagement = farmersManagement;
    this.farmersManagementDivider = farmersManagementDivider;
    this.lblClock = lblClock;
    this.lblDate = lblDate;
    this.lblEndCircuit = lblEndCircuit;
    this.lblStartCircuit = lblStartCircuit;
    this.recyclerView = recyclerView;
    this.title = title;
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
  public static FragmentWaitingCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_waiting_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingCircuitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so when the block breaks, id names the view
    // that was not found.
    missingId: {
      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.btnShowPriorityList;
      Button btnShowPriorityList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPriorityList == null) {
        break missingId;
      }

      id = R.id.circuitOperation;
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

      // recyclerView and title come after all the lbl lookups because the lookups follow the
      // alphabetical order of the field names.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      // Example: if every earlier view is present and this one is missing, id is
      // R.id.txtTimeCurrent at the break and the thrown message ends with its resource name.
      TextClock txtTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCurrent == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, which is what keeps the @NonNull
      // fields true.
      return new FragmentWaitingCircuitBinding((ScrollView) rootView, btnAddFarmer,
          btnShowPriorityList, circuitOperation, circuitOperationDivider, farmersManagement,
          farmersManagementDivider, lblClock, lblDate, lblEndCircuit, lblStartCircuit, recyclerView,
          title, txtDateCurrent, txtEndCircuit, txtStartCircuit, txtTimeCurrent);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
