/*
 * Holds typed references to the views of the container_fragment_list_farmers layout, so callers
 * reach each view through a field instead of repeated id searches. Both inflate methods inflate
 * that layout and pass its root to bind, which looks up every required child by id in a fixed
 * order and hands them all to the private constructor. bind can also be called directly on a view
 * that already holds this layout. Every field is final and set once, and any missing child makes
 * binding fail with an exception naming its id, so renaming or removing a view in the layout
 * surfaces at bind time.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

public final class ContainerFragmentListFarmersBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; it is the same object
   * as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFarmer;

  @NonNull
  public final Button btnPdfList;

  @NonNull
  public final Button btnPriorityList;

  /**
   * Not found by id: bind stores the root itself here, so container and getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView farmerCount;

  @NonNull
  public final TextView farmersManagement;

  @NonNull
  public final MaterialDivider farmersManagementDivider;

  @NonNull
  public final ImageView imageAllDayWater;

  @NonNull
  public final ImageView imageAllFarmer;

  @NonNull
  public final ImageView imageAllTimeWaterList;

  @NonNull
  public final TextView lblTotalDays;

  @NonNull
  public final TextView lblTotalFarmers;

  @NonNull
  public final TextView lblTotalWatering;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statisticalInformation;

  @NonNull
  public final MaterialDivider statisticalInformationDivider;

  @NonNull
  public final TextView totalDays;

  @NonNull
  public final TextView totalWatering;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ContainerFragmentListFarmersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFarmer, @NonNull Button btnPdfList, @NonNull Button btnPriorityList,
      @NonNull ConstraintLayout container, @NonNull TextView farmerCount,
      @NonNull TextView farmersManagement, @NonNull MaterialDivider farmersManagementDivider,
      @NonNull ImageView imageAllDayWater, @NonNull ImageView imageAllFarmer,
      @NonNull ImageView imageAllTimeWaterList, @NonNull TextView lblTotalDays,
      @NonNull TextView lblTotalFarmers, @NonNull TextView lblTotalWatering,
      @NonNull RecyclerView recyclerView, @NonNull TextView statisticalInformation,
      @NonNull MaterialDivider statisticalInformationDivider, @NonNull TextView totalDays,
      @NonNull TextView totalWatering) {
    this.rootView = rootView;
    this.btnAddFarmer = btnAddFarmer;
    this.btnPdfList = btnPdfList;
    this.btnPriorityList = btnPriorityList;
    this.container = container;
    this.farmerCount = farmerCount;
    this.farmersManagement = farmersManagement;
    this.farmersManagementDivider = farmersManagementDivider;
    this.imageAllDayWater = imageAllDayWater;
    this.imageAllFarmer = imageAllFarmer;
    this.imageAllTimeWaterList = imageAllTimeWaterList;
    this.lblTotalDays = lblTotalDays;
    this.lblTotalFarmers = lblTotalFarmers;
    this.lblTotalWatering = lblTotalWatering;
    this.recyclerView = recyclerView;
    this.statisticalInformation = statisticalInformation;
    this.statisticalInformationDivider = statisticalInformationDivider;
    this.totalDays = totalDays;
    this.totalWatering = totalWatering;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get constraint-layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ContainerFragmentListFarmersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentListFarmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but false lets the inflater build LayoutParams for that parent without
    // attaching; with true the inflater would return the parent, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.container_fragment_list_farmers, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException below, a root that is not a ConstraintLayout, or a found view
   * of another class than its field, fails with ClassCastException.
   */
  @NonNull
  public static ContainerFragmentListFarmersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls to the throw, with id still holding the failed lookup.
    // Example: if btnAddFarmer is found but btnPdfList is not, id is R.id.btnPdfList at the break,
    // the message names that resource, and no later lookup runs, so only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.btnPdfList;
      Button btnPdfList = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfList == null) {
        break missingId;
      }

      id = R.id.btnPriorityList;
      Button btnPriorityList = ViewBindings.findChildViewById(rootView, id);
      if (btnPriorityList == null) {
        break missingId;
      }

      // The root is used as container rather than searched for, so this step cannot fail on a
      // missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.farmerCount;
      TextView farmerCount = ViewBindings.findChildViewById(rootView, id);
      if (farmerCount == null) {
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

      id = R.id.imageAllDayWater;
      ImageView imageAllDayWater = ViewBindings.findChildViewById(rootView, id);
      if (imageAllDayWater == null) {
        break missingId;
      }

      id = R.id.imageAllFarmer;
      ImageView imageAllFarmer = ViewBindings.findChildViewById(rootView, id);
      if (imageAllFarmer == null) {
        break missingId;
      }

      id = R.id.imageAllTimeWaterList;
      ImageView imageAllTimeWaterList = ViewBindings.findChildViewById(rootView, id);
      if (imageAllTimeWaterList == null) {
        break missingId;
      }

      id = R.id.lblTotalDays;
      TextView lblTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalDays == null) {
        break missingId;
      }

      id = R.id.lblTotalFarmers;
      TextView lblTotalFarmers = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalFarmers == null) {
        break missingId;
      }

      id = R.id.lblTotalWatering;
      TextView lblTotalWatering = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalWatering == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statisticalInformation;
      TextView statisticalInformation = ViewBindings.findChildViewById(rootView, id);
      if (statisticalInformation == null) {
        break missingId;
      }

      id = R.id.statisticalInformationDivider;
      MaterialDivider statisticalInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (statisticalInformationDivider == null) {
        break missingId;
      }

      id = R.id.totalDays;
      TextView totalDays = ViewBindings.findChildViewById(rootView, id);
      if (totalDays == null) {
        break missingId;
      }

      id = R.id.totalWatering;
      TextView totalWatering = ViewBindings.findChildViewById(rootView, id);
      if (totalWatering == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded; the root is cast again for rootView, giving
      // the same object as container.
      return new ContainerFragmentListFarmersBinding((ConstraintLayout) rootView, btnAddFarmer,
          btnPdfList, btnPriorityList, container, farmerCount, farmersManagement,
          farmersManagementDivider, imageAllDayWater, imageAllFarmer, imageAllTimeWaterList,
          lblTotalDays, lblTotalFarmers, lblTotalWatering, recyclerView, statisticalInformation,
          statisticalInformationDivider, totalDays, totalWatering);
    }
    // getResourceName turns the int id into its package:type/entry form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, keeping the @NonNull promise of bind and
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
