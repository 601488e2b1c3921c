/*
 * Wraps one inflated screen layout in an object whose final public fields hold its views as typed
 * references, so calling code reads them without doing its own id lookups. Callers enter through
 * one of the inflate methods, which build the view tree and hand its root to bind, or they call
 * bind directly on a tree that already exists. bind looks up each required view by id in a fixed
 * order and, only when every lookup succeeds, passes them all to the private constructor. The
 * first failed lookup ends the call with an exception naming that id. An instance holds nothing
 * but these view references, and none of them is reassigned after construction.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Because the constructor is private, instances come only from inflate or bind. A caller holding
 * one can rely on every public field being a non-null view taken from the tree rooted at
 * getRoot().
 */
public final class ContainerFragmentWaterBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot(). bind casts the view it receives to this
   * type, so a root of any other class is rejected with an exception before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly as its id, capital letter included. Its type is TextView, and since no class
   * called Activity is imported here, the name causes no clash within this file.
   */
  @NonNull
  public final TextView Activity;

  /**
   * This field and the other MaterialDivider fields are Material library separators. They carry no
   * data, yet bind requires each one, so deleting a divider from the layout makes every bind call
   * throw.
   */
  @NonNull
  public final MaterialDivider activityStartDivider;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarActiveFarmer;

  /**
   * The four Barrier fields are ConstraintLayout helpers rather than visible widgets. bind still
   * requires each of them just as strictly as a text view, so removing one from the layout breaks
   * binding for the whole screen.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  /**
   * Despite the btn prefix, this field and the next are typed as MaterialCardView. If the layout
   * used another class under either id, the typed assignment in bind would throw a
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView btnFarmersList;

  @NonNull
  public final MaterialCardView btnManageMessages;

  /**
   * The only field in this class typed as Button.
   */
  @NonNull
  public final Button btnProfile;

  /**
   * Typed as ConstraintLayout despite the btn prefix, as is btnWaitingCircuit. The declared type
   * must match the class used in the layout, or bind fails at the assignment.
   */
  @NonNull
  public final ConstraintLayout btnReportPastCircuits;

  @NonNull
  public final ConstraintLayout btnWaitingCircuit;

  /**
   * The lookups in bind search the whole subtree below the root, not just its direct children. So
   * any view nested inside one of these card containers is still bound as a field of its own, just
   * like a direct child of the root.
   */
  @NonNull
  public final ConstraintLayout cardCurrentCircuit;

  @NonNull
  public final ConstraintLayout cardMyNextWatering;

  @NonNull
  public final ConstraintLayout cardNoNextWatering;

  @NonNull
  public final ConstraintLayout cardNotCurrentCircuitFound;

  @NonNull
  public final ConstraintLayout cardPastCircuit;

  @NonNull
  public final ConstraintLayout cardWaitingCircuit;

  @NonNull
  public final TextView circuitOperation;

  @NonNull
  public final MaterialDivider circuitOperationStartDivider;

  /**
   * container is the same object as rootView. bind takes it from the root reference itself instead
   * of an id lookup, so it can never be missing and never updates the id used for the error
   * message.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The lookup id behind this field is container_activity_well, written in snake_case, while the
   * field name is camelCase. The same split holds for containerStopWell, imgStop and nameWell, so
   * searching the layout by field name will not find these four views.
   */
  @NonNull
  public final ConstraintLayout containerActivityWell;

  @NonNull
  public final ConstraintLayout containerStopWell;

  /**
   * Each currentFarmer field and the lbl field whose name ends the same way are separate TextViews
   * with their own ids. Text set on one does not reach the other.
   */
  @NonNull
  public final TextView currentFarmerAmountWater;

  @NonNull
  public final TextView currentFarmerEnd;

  @NonNull
  public final TextView currentFarmerName;

  @NonNull
  public final TextView currentFarmerStart;

  @NonNull
  public final MaterialDivider farmersManagementStartDivider;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final TextView lblCurrentFarmerAmountWater;

  @NonNull
  public final TextView lblCurrentFarmerEnd;

  @NonNull
  public final TextView lblCurrentFarmerStart;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblTimeStop;

  @NonNull
  public final MaterialDivider myNextWateringDivider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameWell;

  /**
   * Typed as the Material LinearProgressIndicator, not the platform ProgressBar, even though the
   * id is progressBar. A layout holding the platform widget under this id would make bind throw at
   * the assignment.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Only the reference is stored here; nothing in this class sets an adapter or layout manager.
   * The caller must supply both before the list shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The only field in this class typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView stop;

  @NonNull
  public final MaterialDivider stopWellDivider;

  /**
   * The numbered textView fields are named exactly as their ids. This class shows only that each
   * one is a required TextView, nothing about its role on screen.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView timeStop;

  @NonNull
  public final TextView txtAmountWateringNextWatering;

  @NonNull
  public final TextView txtDateCurrent;

  /**
   * Circuit times come as start and end values for the current, next and previous circuits. Each
   * value is split across a date field and a separate time field, so filling in one circuit's span
   * means setting four of these views.
   */
  @NonNull
  public final TextView txtDateEndCurrentCircuit;

  @NonNull
  public final TextView txtDateEndNextCircuit;

  @NonNull
  public final TextView txtDateEndPreviousCircuit;

  @NonNull
  public final TextView txtDateNextWatering;

  @NonNull
  public final TextView txtDateStartCurrentCircuit;

  @NonNull
  public final TextView txtDateStartNextCircuit;

  @NonNull
  public final TextView txtDateStartPreviousCircuit;

  @NonNull
  public final TextView txtDayOfWeek;

  @NonNull
  public final TextView txtDescFarmerList;

  @NonNull
  public final TextView txtDescManageMessages;

  @NonNull
  public final TextView txtEndCurrentCircuit;

  @NonNull
  public final TextView txtEndNextCircuit;

  @NonNull
  public final TextView txtEndPreviousCircuit;

  @NonNull
  public final TextView txtFarmerList;

  /**
   * A TextView kept apart from progressBar. Changing the indicator does not change this text, so
   * the two must be updated separately.
   */
  @NonNull
  public final TextView txtInProgressBar;

  @NonNull
  public final TextView txtManageMessages;

  @NonNull
  public final TextView txtNextCircuit;

  @NonNull
  public final TextView txtNextFarmer;

  @NonNull
  public final TextView txtNoNextWatering;

  @NonNull
  public final TextView txtNotCurrentCircuitFound;

  @NonNull
  public final TextView txtStartCurrentCircuit;

  @NonNull
  public final TextView txtStartNextCircuit;

  @NonNull
  public final TextView txtStartPreviousCircuit;

  @NonNull
  public final TextView txtStop;

  /**
   * The only TextClock field. TextClock is a platform widget that formats and refreshes the
   * current time on its own, unlike the plain TextView fields, which show only what callers set.
   */
  @NonNull
  public final TextClock txtTimeCurrent;

  @NonNull
  public final TextView txtTimeEndCurrentCircuit;

  @NonNull
  public final TextView txtTimeEndNextCircuit;

  @NonNull
  public final TextView txtTimeEndPreviousCircuit;

  @NonNull
  public final TextView txtTimeNextWatering;

  @NonNull
  public final TextView txtTimeStartCurrentCircuit;

  @NonNull
  public final TextView txtTimeStartNextCircuit;

  @NonNull
  public final TextView txtTimeStartPreviousCircuit;

  @NonNull
  public final TextView well;

  /**
   * Reached only from bind, after every lookup has returned non-null, which is why the body stores
   * each argument without checking it. The parameter order must match the argument list in bind
   * exactly: most parameters share the TextView type, so a swapped pair would still compile but
   * bind the wrong view to a field.
   */
  private ContainerFragmentWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Activity, @NonNull MaterialDivider activityStartDivider,
      @NonNull ImageView avatar, @NonNull ImageView avatarActiveFarmer, @NonNull Barrier barrier,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull MaterialCardView btnFarmersList, @NonNull MaterialCardView btnManageMessages,
      @NonNull Button btnProfile, @NonNull ConstraintLayout btnReportPastCircuits,
      @NonNull ConstraintLayout btnWaitingCircuit, @NonNull ConstraintLayout cardCurrentCircuit,
      @NonNull ConstraintLayout cardMyNextWatering, @NonNull ConstraintLayout cardNoNextWatering,
      @NonNull ConstraintLayout cardNotCurrentCircuitFound, @NonNull ConstraintLayout cardPastCircuit,
      @NonNull ConstraintLayout cardWaitingCircuit, @NonNull TextView circuitOperation,
      @NonNull MaterialDivider circuitOperationStartDivider, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerActivityWell,
      @NonNull ConstraintLayout containerStopWell,
      @NonNull TextView currentFarmerAmountWater, @NonNull TextView currentFarmerEnd,
      @NonNull TextView currentFarmerName, @NonNull TextView currentFarmerStart,
      @NonNull MaterialDivider farmersManagementStartDivider, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imgStop,
      @NonNull TextView lblCurrentFarmerAmountWater, @NonNull TextView lblCurrentFarmerEnd,
      @NonNull TextView lblCurrentFarmerStart, @NonNull TextView lblDate,
      @NonNull TextView lblTimeStop, @NonNull MaterialDivider myNextWateringDivider,
      @NonNull TextView name, @NonNull TextView nameWell,
      @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView stop,
      @NonNull MaterialDivider stopWellDivider, @NonNull TextView textView,
      @NonNull TextView textView19, @NonNull TextView textView2, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView24, @NonNull TextView textView31,
      @NonNull TextView textView33, @NonNull TextView timeStop,
      @NonNull TextView txtAmountWateringNextWatering, @NonNull TextView txtDateCurrent,
      @NonNull TextView txtDateEndCurrentCircuit, @NonNull TextView txtDateEndNextCircuit,
      @NonNull TextView txtDateEndPreviousCircuit, @NonNull TextView txtDateNextWatering,
      @NonNull TextView txtDateStartCurrentCircuit, @NonNull TextView txtDateStartNextCircuit,
      @NonNull TextView txtDateStartPreviousCircuit, @NonNull TextView txtDayOfWeek,
      @NonNull TextView txtDescFarmerList, @NonNull TextView txtDescManageMessages,
      @NonNull TextView txtEndCurrentCircuit, @NonNull TextView txtEndNextCircuit,
      @NonNull TextView txtEndPreviousCircuit, @NonNull TextView txtFarmerList,
      @NonNull TextView txtInProgressBar, @NonNull TextView txtManageMessages,
      @NonNull TextView txtNextCircuit, @NonNull TextView txtNextFarmer,
      @NonNull TextView txtNoNextWatering, @NonNull TextView txtNotCurrentCircuitFound,
      @NonNull TextView txtStartCurrentCircuit, @NonNull TextView txtStartNextCircuit,
      @NonNull TextView txtStartPreviousCircuit, @NonNull TextView txtStop,
      @NonNull TextClock txtTimeCurrent, @NonNull TextView txtTimeEndCurrentCircuit,
      @NonNull TextView txtTimeEndNextCircuit, @NonNull TextView txtTimeEndPreviousCircuit,
      @NonNull TextView txtTimeNextWatering, @NonNull TextView txtTimeStartCurrentCircuit,
      @NonNull TextView txtTimeStartNextCircuit, @NonNull TextView txtTimeStartPreviousCircuit,
      @NonNull TextView well) {
    // Plain field stores only. Nothing here reads or changes the views, so constructing the
    // binding has no side effect on the tree.
    this.rootView = rootView;
    this.Activity = Activity;
    this.activityStartDivider = activityStartDivider;
    this.avatar = avatar;
    this.avatarActiveFarmer = avatarActiveFarmer;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.btnFarmersList = btnFarmersList;
    this.btnManageMessages = btnManageMessages;
    this.btnProfile = btnProfile;
    this.btnReportPastCircuits = btnReportPastCircuits;
    this.btnWaitingCircuit = btnWaitingCircuit;
    this.cardCurrentCircuit = cardCurrentCircuit;
    this.cardMyNextWatering = cardMyNextWatering;
    this.cardNoNextWatering = cardNoNextWatering;
    this.cardNotCurrentCircuitFound = cardNotCurrentCircuitFound;
    this.cardPastCircuit = cardPastCircuit;
    this.cardWaitingCircuit = cardWaitingCircuit;
    this.circuitOperation = circuitOperation;
    this.circuitOperationStartDivider = circuitOperationStartDivider;
    // Receives the same object as rootView, stored under a second name.
    this.container = container;
    this.containerActivityWell = containerActivityWell;
    this.containerStopWell = containerStopWell;
    this.currentFarmerAmountWater = currentFarmerAmountWater;
    this.currentFarmerEnd = currentFarmerEnd;
    this.currentFarmerName = currentFarmerName;
    this.currentFarmerStart = currentFarmerStart;
    this.farmersManagementStartDivider = farmersManagementStartDivider;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imgStop = imgStop;
    this.lblCurrentFarmerAmountWater = lblCurrentFarmerAmountWater;
    this.lblCurrentFarmerEnd = lblCurrentFarmerEnd;
    this.lblCurrentFarmerStart = lblCurrentFarmerStart;
    this.lblDate = lblDate;
    this.lblTimeStop = lblTimeStop;
    this.myNextWateringDivider = myNextWateringDivider;
    this.name = name;
    this.nameWell = nameWell;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.stop = stop;
    this.stopWellDivider = stopWellDivider;
    this.textView = textView;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView24 = textView24;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.timeStop = timeStop;
    this.txtAmountWateringNextWatering = txtAmountWateringNextWatering;
    this.txtDateCurrent = txtDateCurrent;
    this.txtDateEndCurrentCircuit = txtDateEndCurrentCircuit;
    this.txtDateEndNextCircuit = txtDateEndNextCircuit;
    this.txtDateEndPreviousCircuit = txtDateEndPreviousCircuit;
    this.txtDateNextWatering = txtDateNextWatering;
    this.txtDateStartCurrentCircuit = txtDateStartCurrentCircuit;
    this.txtDateStartNextCircuit = txtDateStartNextCircuit;
    this.txtDateStartPreviousCircuit = txtDateStartPreviousCircuit;
    this.txtDayOfWeek = txtDayOfWeek;
    this.txtDescFarmerList = txtDescFarmerList;
    this.txtDescManageMessages = txtDescManageMessages;
    this.txtEndCurrentCircuit = txtEndCurrentCircuit;
    this.txtEndNextCircuit = txtEndNextCircuit;
    this.txtEndPreviousCircuit = txtEndPreviousCircuit;
    this.txtFarmerList = txtFarmerList;
    this.txtInProgressBar = txtInProgressBar;
    this.txtManageMessages = txtManageMessages;
    this.txtNextCircuit = txtNextCircuit;
    this.txtNextFarmer = txtNextFarmer;
    this.txtNoNextWatering = txtNoNextWatering;
    this.txtNotCurrentCircuitFound = txtNotCurrentCircuitFound;
    this.txtStartCurrentCircuit = txtStartCurrentCircuit;
    this.txtStartNextCircuit = txtStartNextCircuit;
    this.txtStartPreviousCircuit = txtStartPreviousCircuit;
    this.txtStop = txtStop;
    this.txtTimeCurrent = txtTimeCurrent;
    this.txtTimeEndCurrentCircuit = txtTimeEndCurrentCircuit;
    this.txtTimeEndNextCircuit = txtTimeEndNextCircuit;
    this.txtTimeEndPreviousCircuit = txtTimeEndPreviousCircuit;
    this.txtTimeNextWatering = txtTimeNextWatering;
    this.txtTimeStartCurrentCircuit = txtTimeStartCurrentCircuit;
    this.txtTimeStartNextCircuit = txtTimeStartNextCircuit;
    this.txtTimeStartPreviousCircuit = txtTimeStartPreviousCircuit;
    this.well = well;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind. For both inflate methods, that is the root of the
    // newly inflated layout.
    return rootView;
  }

  /**
   * For callers that have no parent at hand, or that will place the root themselves.
   */
  @NonNull
  public static ContainerFragmentWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The inflater then has no parent to build layout parameters
    // from, so the root's own layout width and height attributes are not applied, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding for the new tree in every successful case. When attachToParent is true, the
   * root is already a child of parent by the time bind runs.
   */
  @NonNull
  public static ContainerFragmentWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the inflater can build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.container_fragment_water, parent, false);
    // Attaching is done here instead. With attachToParent true, parent must be non-null, or
    // addView is called on null and throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the root may therefore already be
    // attached to parent when the exception propagates to the caller.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one made by inflate. Every lookup is a child search under
   * rootView, so rootView must be a ViewGroup, and in the end a ConstraintLayout, for this to
   * succeed.
   */
  @NonNull
  public static ContainerFragmentWaterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives one exit for all failed lookups. A break skips the constructor call
    // and lands at the name lookup after the block, while a full pass returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      // id is assigned before each lookup, not after, so that at a break it already holds the
      // failing id. For example, if Activity and activityStartDivider are found but avatar is not,
      // the break happens with id set to the avatar id and the message names avatar.
      id = R.id.Activity;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic return type lets each result be assigned straight to the declared
      // type, with a ClassCastException if the view found has another class.
      TextView Activity = ViewBindings.findChildViewById(rootView, id);
      if (Activity == null) {
        break missingId;
      }

      id = R.id.activityStartDivider;
      MaterialDivider activityStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityStartDivider == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.btnFarmersList;
      MaterialCardView btnFarmersList = ViewBindings.findChildViewById(rootView, id);
      if (btnFarmersList == null) {
        break missingId;
      }

      id = R.id.btnManageMessages;
      MaterialCardView btnManageMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnManageMessages == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      Button btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnReportPastCircuits;
      ConstraintLayout btnReportPastCircuits = ViewBindings.findChildViewById(rootView, id);
      if (btnReportPastCircuits == null) {
        break missingId;
      }

      id = R.id.btnWaitingCircuit;
      ConstraintLayout btnWaitingCircuit = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingCircuit == null) {
        break missingId;
      }

      id = R.id.cardCurrentCircuit;
      ConstraintLayout cardCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.cardMyNextWatering;
      ConstraintLayout cardMyNextWatering = ViewBindings.findChildViewById(rootView, id);
      if (cardMyNextWatering == null) {
        break missingId;
      }

      id = R.id.cardNoNextWatering;
      ConstraintLayout cardNoNextWatering = ViewBindings.findChildViewById(rootView, id);
      if (cardNoNextWatering == null) {
        break missingId;
      }

      id = R.id.cardNotCurrentCircuitFound;
      ConstraintLayout cardNotCurrentCircuitFound = ViewBindings.findChildViewById(rootView, id);
      if (cardNotCurrentCircuitFound == null) {
        break missingId;
      }

      id = R.id.cardPastCircuit;
      ConstraintLayout cardPastCircuit = ViewBindings.findChildViewById(rootView, id);
      if (cardPastCircuit == null) {
        break missingId;
      }

      id = R.id.cardWaitingCircuit;
      ConstraintLayout cardWaitingCircuit = ViewBindings.findChildViewById(rootView, id);
      if (cardWaitingCircuit == null) {
        break missingId;
      }

      id = R.id.circuitOperation;
      TextView circuitOperation = ViewBindings.findChildViewById(rootView, id);
      if (circuitOperation == null) {
        break missingId;
      }

      id = R.id.circuitOperationStartDivider;
      MaterialDivider circuitOperationStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (circuitOperationStartDivider == null) {
        break missingId;
      }

      // No lookup here: the root is the container, and the child search used everywhere else would
      // not find the root's own id, so the root is cast directly. A root that is a ViewGroup of
      // some other class passes the earlier lookups and fails at this cast with a
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id spelled here, in snake_case, is the one that must exist in the layout. The
      // camelCase name of the local variable and field exists only on the Java side.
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

      id = R.id.farmersManagementStartDivider;
      MaterialDivider farmersManagementStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (farmersManagementStartDivider == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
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

      id = R.id.lblTimeStop;
      TextView lblTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeStop == null) {
        break missingId;
      }

      id = R.id.myNextWateringDivider;
      MaterialDivider myNextWateringDivider = ViewBindings.findChildViewById(rootView, id);
      if (myNextWateringDivider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_well;
      TextView nameWell = ViewBindings.findChildViewById(rootView, id);
      if (nameWell == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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

      // The order of the checks here, not the order of views in the layout, decides which id is
      // reported. If both textView19 and textView2 were missing, the message would name
      // textView19, since it is checked first.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.timeStop;
      TextView timeStop = ViewBindings.findChildViewById(rootView, id);
      if (timeStop == null) {
        break missingId;
      }

      id = R.id.txtAmountWateringNextWatering;
      TextView txtAmountWateringNextWatering = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountWateringNextWatering == null) {
        break missingId;
      }

      id = R.id.txtDateCurrent;
      TextView txtDateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtDateCurrent == null) {
        break missingId;
      }

      id = R.id.txtDateEndCurrentCircuit;
      TextView txtDateEndCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtDateEndCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.txtDateEndNextCircuit;
      TextView txtDateEndNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtDateEndNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtDateEndPreviousCircuit;
      TextView txtDateEndPreviousCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtDateEndPreviousCircuit == null) {
        break missingId;
      }

      id = R.id.txtDateNextWatering;
      TextView txtDateNextWatering = ViewBindings.findChildViewById(rootView, id);
      if (txtDateNextWatering == null) {
        break missingId;
      }

      id = R.id.txtDateStartCurrentCircuit;
      TextView txtDateStartCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStartCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.txtDateStartNextCircuit;
      TextView txtDateStartNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStartNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtDateStartPreviousCircuit;
      TextView txtDateStartPreviousCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStartPreviousCircuit == null) {
        break missingId;
      }

      id = R.id.txtDayOfWeek;
      TextView txtDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfWeek == null) {
        break missingId;
      }

      id = R.id.txtDescFarmerList;
      TextView txtDescFarmerList = ViewBindings.findChildViewById(rootView, id);
      if (txtDescFarmerList == null) {
        break missingId;
      }

      id = R.id.txtDescManageMessages;
      TextView txtDescManageMessages = ViewBindings.findChildViewById(rootView, id);
      if (txtDescManageMessages == null) {
        break missingId;
      }

      id = R.id.txtEndCurrentCircuit;
      TextView txtEndCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtEndCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.txtEndNextCircuit;
      TextView txtEndNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtEndNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtEndPreviousCircuit;
      TextView txtEndPreviousCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtEndPreviousCircuit == null) {
        break missingId;
      }

      id = R.id.txtFarmerList;
      TextView txtFarmerList = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerList == null) {
        break missingId;
      }

      id = R.id.txtInProgressBar;
      TextView txtInProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (txtInProgressBar == null) {
        break missingId;
      }

      id = R.id.txtManageMessages;
      TextView txtManageMessages = ViewBindings.findChildViewById(rootView, id);
      if (txtManageMessages == null) {
        break missingId;
      }

      id = R.id.txtNextCircuit;
      TextView txtNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtNextFarmer;
      TextView txtNextFarmer = ViewBindings.findChildViewById(rootView, id);
      if (txtNextFarmer == null) {
        break missingId;
      }

      id = R.id.txtNoNextWatering;
      TextView txtNoNextWatering = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNextWatering == null) {
        break missingId;
      }

      id = R.id.txtNotCurrentCircuitFound;
      TextView txtNotCurrentCircuitFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotCurrentCircuitFound == null) {
        break missingId;
      }

      id = R.id.txtStartCurrentCircuit;
      TextView txtStartCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtStartCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.txtStartNextCircuit;
      TextView txtStartNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtStartNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtStartPreviousCircuit;
      TextView txtStartPreviousCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtStartPreviousCircuit == null) {
        break missingId;
      }

      id = R.id.txtStop;
      TextView txtStop = ViewBindings.findChildViewById(rootView, id);
      if (txtStop == null) {
        break missingId;
      }

      id = R.id.txtTimeCurrent;
      // The declared TextClock type makes this assignment throw a ClassCastException if the layout
      // puts a plain TextView under this id, because TextClock is the narrower type.
      TextClock txtTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCurrent == null) {
        break missingId;
      }

      id = R.id.txtTimeEndCurrentCircuit;
      TextView txtTimeEndCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEndCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.txtTimeEndNextCircuit;
      TextView txtTimeEndNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEndNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtTimeEndPreviousCircuit;
      TextView txtTimeEndPreviousCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEndPreviousCircuit == null) {
        break missingId;
      }

      id = R.id.txtTimeNextWatering;
      TextView txtTimeNextWatering = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeNextWatering == null) {
        break missingId;
      }

      id = R.id.txtTimeStartCurrentCircuit;
      TextView txtTimeStartCurrentCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStartCurrentCircuit == null) {
        break missingId;
      }

      id = R.id.txtTimeStartNextCircuit;
      TextView txtTimeStartNextCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStartNextCircuit == null) {
        break missingId;
      }

      id = R.id.txtTimeStartPreviousCircuit;
      TextView txtTimeStartPreviousCircuit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStartPreviousCircuit == null) {
        break missingId;
      }

      // Last check. Getting past it means every local passed to the constructor below is non-null.
      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // The root is cast again here and passed twice: as rootView and, through the container
      // local, as the container field. The argument list must keep the constructor's parameter
      // order exactly.
      return new ContainerFragmentWaterBinding((ConstraintLayout) rootView, Activity,
          activityStartDivider, avatar, avatarActiveFarmer, barrier, barrier1, barrier2, barrier3,
          btnFarmersList, btnManageMessages, btnProfile, btnReportPastCircuits, btnWaitingCircuit,
          cardCurrentCircuit, cardMyNextWatering, cardNoNextWatering, cardNotCurrentCircuitFound,
          cardPastCircuit, cardWaitingCircuit, circuitOperation, circuitOperationStartDivider,
          container, containerActivityWell, containerStopWell, currentFarmerAmountWater,
          currentFarmerEnd, currentFarmerName, currentFarmerStart, farmersManagementStartDivider,
          imageView2, imageView3, imageView4, imgStop, lblCurrentFarmerAmountWater,
          lblCurrentFarmerEnd, lblCurrentFarmerStart, lblDate, lblTimeStop, myNextWateringDivider,
          name, nameWell, progressBar, recyclerView, relativeLayout, stop, stopWellDivider, textView,
          textView19, textView2, textView20, textView21, textView24, textView31, textView33,
          timeStop, txtAmountWateringNextWatering, txtDateCurrent, txtDateEndCurrentCircuit,
          txtDateEndNextCircuit, txtDateEndPreviousCircuit, txtDateNextWatering,
          txtDateStartCurrentCircuit, txtDateStartNextCircuit, txtDateStartPreviousCircuit,
          txtDayOfWeek, txtDescFarmerList, txtDescManageMessages, txtEndCurrentCircuit,
          txtEndNextCircuit, txtEndPreviousCircuit, txtFarmerList, txtInProgressBar,
          txtManageMessages, txtNextCircuit, txtNextFarmer, txtNoNextWatering,
          txtNotCurrentCircuitFound, txtStartCurrentCircuit, txtStartNextCircuit,
          txtStartPreviousCircuit, txtStop, txtTimeCurrent, txtTimeEndCurrentCircuit,
          txtTimeEndNextCircuit, txtTimeEndPreviousCircuit, txtTimeNextWatering,
          txtTimeStartCurrentCircuit, txtTimeStartNextCircuit, txtTimeStartPreviousCircuit, well);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, so the message names the missing view rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by an explicit NullPointerException. Nothing is returned and no
    // binding object is created, so a caller that catches this never holds a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
