/*
 * Binds the views of the container_fragment_current_circuit layout to typed final fields so
 * callers can reach them without their own id lookups. Either inflate method builds the view tree
 * from that layout and passes its root to bind. bind looks up each required descendant by id, in a
 * fixed order, and stops at the first one it cannot find. If all lookups succeed, it passes every
 * reference to the private constructor. Otherwise it throws, naming the missing id, so a partly
 * filled binding is never returned.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Instances come only from bind or the inflate methods, because the constructor is private. Each
 * field is final and set once, so a binding always reflects the view tree it was built from;
 * inflating the layout again needs a new binding.
 */
public final class ContainerFragmentCurrentCircuitBinding implements ViewBinding {
  /**
   * Holds the same object as the container field: bind casts the root to ConstraintLayout and
   * passes it for both.
   */
  private final ConstraintLayout rootView;

  public final TextView Activity;

  public final MaterialDivider activityStartDivider;

  public final ImageView avatarActiveFarmer;

  /**
   * A ConstraintLayout helper that other views in the layout can be positioned against; it is
   * looked up and required like the other views.
   */
  public final Barrier barrier;

  public final Button btnAddFarmer;

  public final Button btnCallReport;

  public final Button btnCircuitReport;

  /**
   * Declared as ImageView, not Button, because bind assigns the view found under this id to this
   * type. Click handling goes through View's listener API. Changing the view's class in the layout
   * means changing this field's type too, or the lookup assignment in bind fails with a
   * ClassCastException.
   */
  public final ImageView btnDeleteCurrentFarmer;

  public final ImageButton btnEditCurrentFarmer;

  public final Button btnShowPriorityList;

  public final Button btnStartCircuit;

  public final Button btnStopCircuit;

  public final TextView circuitOperation;

  public final MaterialDivider circuitOperationDivider;

  /**
   * Not found by id. It is the root passed to bind, so it names the same view as getRoot().
   */
  public final ConstraintLayout container;

  public final ConstraintLayout containerActivityWell;

  public final ConstraintLayout containerStopWell;

  public final TextView currentFarmerAmountWater;

  public final TextView currentFarmerEnd;

  public final TextView currentFarmerName;

  public final TextView currentFarmerStart;

  public final TextView farmersManagement;

  public final MaterialDivider farmersManagementDivider;

  public final ImageView imgStop;

  public final TextView lblClock;

  public final TextView lblCurrentFarmerAmountWater;

  public final TextView lblCurrentFarmerEnd;

  public final TextView lblCurrentFarmerStart;

  public final TextView lblDate;

  public final TextView lblEndCircuit;

  public final TextView lblStartCircuit;

  public final TextView lblTimeStop;

  /**
   * A Material linear indicator. Its progress or indeterminate state is set by whatever code holds
   * this binding.
   */
  public final LinearProgressIndicator progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout relativeLayout;

  public final TextView stop;

  public final MaterialDivider stopWellDivider;

  public final TextView timeStop;

  public final TextView title;

  public final TextView txtDateCurrent;

  public final TextView txtEndCircuit;

  public final TextView txtInProgressBar;

  public final TextView txtStartCircuit;

  public final TextView txtStop;

  /**
   * A TextClock updates its own displayed time while attached to a window, so callers need not
   * refresh it.
   */
  public final TextClock txtTimeCurrent;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null. The arguments must stay in the same order as the call in bind, because many share a type
   * and a swap would still compile.
   */
  private ContainerFragmentCurrentCircuitBinding(ConstraintLayout rootView, TextView Activity,
      MaterialDivider activityStartDivider, ImageView avatarActiveFarmer, Barrier barrier,
      Button btnAddFarmer, Button btnCallReport, Button btnCircuitReport,
      ImageView btnDeleteCurrentFarmer, ImageButton btnEditCurrentFarmer,
      Button btnShowPriorityList, Button btnStartCircuit, Button btnStopCircuit,
      TextView circuitOperation, MaterialDivider circuitOperationDivider,
      ConstraintLayout container, ConstraintLayout containerActivityWell,
      ConstraintLayout containerStopWell, TextView currentFarmerAmountWater,
      TextView currentFarmerEnd, TextView currentFarmerName, TextView currentFarmerStart,
      TextView farmersManagement, MaterialDivider farmersManagementDivider, ImageView imgStop,
      TextView lblClock, TextView lblCurrentFarmerAmountWater, TextView lblCurrentFarmerEnd,
      TextView lblCurrentFarmerStart, TextView lblDate, TextView lblEndCircuit,
      TextView lblStartCircuit, TextView lblTimeStop, LinearProgressIndicator progressBar,
      RecyclerView recyclerView, RelativeLayout relativeLayout, TextView stop,
      MaterialDivider stopWellDivider, TextView timeStop, TextView title,
      TextView txtDateCurrent, TextView txtEndCircuit, TextView txtInProgressBar,
      TextView txtStartCircuit, TextView txtStop, TextClock txtTimeCurrent) {
    this.rootView = rootView;
    this.Activity = Activity;
    this.activityStartDivider = activityStartDivider;
    this.avatarActiveFarmer = avatarActiveFarmer;
    this.barrier = barrier;
    this.btnAddFarmer = btnAddFarmer;
    this.btnCallReport = btnCallReport;
    this.btnCircuitReport = btnCircuitReport;
    this.btnDeleteCurrentFarmer = btnDeleteCurrentFarmer;
    this.btnEditCurrentFarmer = btnEditCurrentFarmer;
    this.btnShowPriorityList = btnShowPriorityList;
    this.btnStartCircuit = btnStartCircuit;
    this.btnStopCircuit = btnStopCircuit;
    this.circuitOperation = circuitOperation;
    this.circuitOperationDivider = circuitOperationDivider;
    this.container = container;
    this.containerActivityWell = containerActivityWell;
    this.containerStopWell = containerStopWell;
    this.currentFarmerAmountWater = currentFarmerAmountWater;
    this.currentFarmerEnd = currentFarmerEnd;
    this.currentFarmerName = currentFarmerName;
    this.currentFarmerStart = currentFarmerStart;
    this.farmersManagement = farmersManagement;
    this.farmersManagementDivider = farmersManagementDivider;
    this.imgStop = imgStop;
    this.lblClock = lblClock;
    this.lblCurrentFarmerAmountWater = lblCurrentFarmerAmountWater;
    this.lblCurrentFarmerEnd = lblCurrentFarmerEnd;
    this.lblCurrentFarmerStart = lblCurrentFarmerStart;
    this.lblDate = lblDate;
    this.lblEndCircuit = lblEndCircuit;
    this.lblStartCircuit = lblStartCircuit;
    this.lblTimeStop = lblTimeStop;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.stop = stop;
    this.stopWellDivider = stopWellDivider;
    this.timeStop = timeStop;
    this.title = title;
    this.txtDateCurrent = txtDateCurrent;
    this.txtEndCircuit = txtEndCircuit;
    this.txtInProgressBar = txtInProgressBar;
    this.txtStartCircuit = txtStartCircuit;
    this.txtStop = txtStop;
    this.txtTimeCurrent = txtTimeCurrent;
  }

  /**
   * Returns the root given to bind. Callers attach it, for example as an activity's content view
   * or a fragment's returned view.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout parameters from the layout are not resolved
   * against any parent. The caller must also attach the returned root itself.
   */
  public static ContainerFragmentCurrentCircuitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent is used so the root's layout parameters are generated for that parent. When
   * attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  public static ContainerFragmentCurrentCircuitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With attach true, LayoutInflater returns the parent rather than
    // the layout root, and bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.container_fragment_current_circuit, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the inflated layout's own root, which is
      // what bind expects.
      parent.addView(root);
    }
    // Any missing required view surfaces here as the exception thrown by bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree has these ids, not only a freshly inflated one. The root must
   * be a ConstraintLayout, or the cast further down throws a ClassCastException.
   */
  public static ContainerFragmentCurrentCircuitBinding bind(View rootView) {
    // Always holds the id of the lookup in progress, so after a break it tells the error path
    // which view was missing.
    int id;
    // A labeled block acts as a single failure exit. Any break jumps straight past the return to
    // the error code that follows the block.
    missingId: {
      id = R.id.Activity;
      // Example: if the layout had no btnCallReport, the lookups for Activity through
      // btnCircuitReport would succeed. Then id would be set to R.id.btnCallReport, the lookup
      // would return null, and the break would leave id at that value for the error message.
      TextView Activity = ViewBindings.findChildViewById(rootView, id);
      if (Activity == null) {
        break missingId;
      }

      id = R.id.activityStartDivider;
      MaterialDivider activityStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityStartDivider == null) {
        break missingId;
      }

      id = R.id.avatarActiveFarmer;
      ImageView avatarActiveFarmer = ViewBindings.findChildViewById(rootView, id);
      if (avatarActiveFarmer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.btnCallReport;
      Button btnCallReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallReport == null) {
        break missingId;
      }

      id = R.id.btnCircuitReport;
      Button btnCircuitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCircuitReport == null) {
        break missingId;
      }

      id = R.id.btnDeleteCurrentFarmer;
      ImageView btnDeleteCurrentFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCurrentFarmer == null) {
        break missingId;
      }

      id = R.id.btnEditCurrentFarmer;
      ImageButton btnEditCurrentFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCurrentFarmer == null) {
        break missingId;
      }

      id = R.id.btnShowPriorityList;
      Button btnShowPriorityList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPriorityList == null) {
        break missingId;
      }

      id = R.id.btnStartCircuit;
      Button btnStartCircuit = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCircuit == null) {
        break missingId;
      }

      id = R.id.btnStopCircuit;
      Button btnStopCircuit = ViewBindings.findChildViewById(rootView, id);
      if (btnStopCircuit == null) {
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

      // No lookup is needed, because the container view is the root itself. This cast runs after
      // fourteen lookups have passed, so a non-ConstraintLayout root with the earlier views
      // present fails here rather than at the return.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Resource ids written in snake case, such as container_activity_well, map to camelCase
      // field names.
      id = R.id.container_activity_well;
      ConstraintLayout containerActivityWell = ViewBindings.findChildViewById(rootView, id);
      if (containerActivityWell == null) {
        break missingId;
      }

      id = R.id.container_stop_well;
      ConstraintLayout containerStopWell = ViewBindings.findChildViewById(rootView, id);
      if (containerStopWell == null) {
        break missingId;
      }

      id = R.id.currentFarmerAmountWater;
      TextView currentFarmerAmountWater = ViewBindings.findChildViewById(rootView, id);
      if (currentFarmerAmountWater == null) {
        break missingId;
      }

      id = R.id.currentFarmerEnd;
      TextView currentFarmerEnd = ViewBindings.findChildViewById(rootView, id);
      if (currentFarmerEnd == null) {
        break missingId;
      }

      id = R.id.currentFarmerName;
      TextView currentFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (currentFarmerName == null) {
        break missingId;
      }

      id = R.id.currentFarmerStart;
      TextView currentFarmerStart = ViewBindings.findChildViewById(rootView, id);
      if (currentFarmerStart == null) {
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

      // Same snake-to-camel naming as the well containers: the resource id img_stop becomes the
      // imgStop field.
      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.lblClock;
      TextView lblClock = ViewBindings.findChildViewById(rootView, id);
      if (lblClock == null) {
        break missingId;
      }

      id = R.id.lblCurrentFarmerAmountWater;
      TextView lblCurrentFarmerAmountWater = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentFarmerAmountWater == null) {
        break missingId;
      }

      id = R.id.lblCurrentFarmerEnd;
      TextView lblCurrentFarmerEnd = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentFarmerEnd == null) {
        break missingId;
      }

      id = R.id.lblCurrentFarmerStart;
      TextView lblCurrentFarmerStart = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentFarmerStart == null) {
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

      id = R.id.lblTimeStop;
      TextView lblTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeStop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The adapter and layout manager are not set here. The RecyclerView shows nothing until the
      // code holding this binding supplies them.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stopWellDivider;
      MaterialDivider stopWellDivider = ViewBindings.findChildViewById(rootView, id);
      if (stopWellDivider == null) {
        break missingId;
      }

      id = R.id.timeStop;
      TextView timeStop = ViewBindings.findChildViewById(rootView, id);
      if (timeStop == null) {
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

      id = R.id.txtInProgressBar;
      TextView txtInProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (txtInProgressBar == null) {
        break missingId;
      }

      id = R.id.txtStartCircuit;
      TextView txtStartCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtStartCircuit == null) {
        break missingId;
      }

      id = R.id.txtStop;
      TextView txtStop = ViewBindings.findChildViewById(rootView, id);
      if (txtStop == null) {
        break missingId;
      }

      id = R.id.txtTimeCurrent;
      // The lookup's return type is inferred from the variable. If the view under this id were not
      // a TextClock, a ClassCastException would occur here instead of the missing-id path.
      TextClock txtTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCurrent == null) {
        break missingId;
      }

      // Reached only when none of the lookups above came back null. The root is cast again for the
      // rootView parameter, so rootView and container end up as the same instance.
      return new ContainerFragmentCurrentCircuitBinding((ConstraintLayout) rootView, Activity,
          activityStartDivider, avatarActiveFarmer, barrier, btnAddFarmer, btnCallReport,
          btnCircuitReport, btnDeleteCurrentFarmer, btnEditCurrentFarmer, btnShowPriorityList,
          btnStartCircuit, btnStopCircuit, circuitOperation, circuitOperationDivider, container,
          containerActivityWell, containerStopWell, currentFarmerAmountWater, currentFarmerEnd,
          currentFarmerName, currentFarmerStart, farmersManagement, farmersManagementDivider, imgStop,
          lblClock, lblCurrentFarmerAmountWater, lblCurrentFarmerEnd, lblCurrentFarmerStart, lblDate,
          lblEndCircuit, lblStartCircuit, lblTimeStop, progressBar, recyclerView, relativeLayout,
          stop, stopWellDivider, timeStop, title, txtDateCurrent, txtEndCircuit, txtInProgressBar,
          txtStartCircuit, txtStop, txtTimeCurrent);
    }
    // Turns the failing numeric id into its package-qualified resource name, so the message names
    // the layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to whoever called bind or inflate, and not caught anywhere here, so a layout missing
    // any required id fails at binding time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
