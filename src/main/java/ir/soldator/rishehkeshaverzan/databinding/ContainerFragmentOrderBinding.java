/*
 * Holds typed references to the order form's views (address and postcode fields, state and town
 * pickers, cart totals, and the submit button) so callers read them as fields instead of searching
 * the tree each time. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or call bind on a root they inflated themselves. bind looks each
 * child up by id in a fixed order and either fills all eighteen public fields or throws on the
 * first view it cannot find. A returned binding therefore never holds a null view.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * final, so a binding stays tied to the one view tree it was built from.
 */
public final class ContainerFragmentOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container, because bind casts the root once for
   * each of them.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final MaterialButton btnSubmitAndPay;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final MaterialDivider cartLabelDivider;

  @NonNull
  public final MaterialCardView cartTotal;

  @NonNull
  public final AutoCompleteTextView chooseState;

  @NonNull
  public final TextInputLayout chooseStateLayout;

  @NonNull
  public final AutoCompleteTextView chooseTown;

  @NonNull
  public final TextInputLayout chooseTownLayout;

  /**
   * Not found by id: bind takes the layout root itself for this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView lblShippingCost;

  @NonNull
  public final TextView lblTotalCart;

  @NonNull
  public final TextView lblTotalCost;

  @NonNull
  public final TextInputEditText postcode;

  @NonNull
  public final TextInputLayout postcodeLayout;

  @NonNull
  public final TextView shippingCost;

  @NonNull
  public final TextView totalCart;

  @NonNull
  public final TextView totalCost;

  /**
   * bind calls this only after every lookup has returned a view, which is what lets each parameter
   * be marked non-null.
   */
  private ContainerFragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText address, @NonNull MaterialButton btnSubmitAndPay,
      @NonNull TextView cartLabel, @NonNull MaterialDivider cartLabelDivider,
      @NonNull MaterialCardView cartTotal, @NonNull AutoCompleteTextView chooseState,
      @NonNull TextInputLayout chooseStateLayout, @NonNull AutoCompleteTextView chooseTown,
      @NonNull TextInputLayout chooseTownLayout, @NonNull ConstraintLayout container,
      @NonNull TextView lblShippingCost, @NonNull TextView lblTotalCart, @NonNull TextView lblTotalCost,
      @NonNull TextInputEditText postcode, @NonNull TextInputLayout postcodeLayout,
      @NonNull TextView shippingCost, @NonNull TextView totalCart, @NonNull TextView totalCost) {
    this.rootView = rootView;
    this.address = address;
    this.btnSubmitAndPay = btnSubmitAndPay;
    this.cartLabel = cartLabel;
    this.cartLabelDivider = cartLabelDivider;
    this.cartTotal = cartTotal;
    this.chooseState = chooseState;
    this.chooseStateLayout = chooseStateLayout;
    this.chooseTown = chooseTown;
    this.chooseTownLayout = chooseTownLayout;
    this.container = container;
    this.lblShippingCost = lblShippingCost;
    this.lblTotalCart = lblTotalCart;
    this.lblTotalCost = lblTotalCost;
    this.postcode = postcode;
    this.postcodeLayout = postcodeLayout;
    this.shippingCost = shippingCost;
    this.totalCart = totalCart;
    this.totalCost = totalCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no ViewGroup from which to build LayoutParams for the
   * root's layout_ attributes, so the root is returned without them until it is added somewhere.
   */
  @NonNull
  public static ContainerFragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still lets the inflater build matching
    // LayoutParams, while inflate returns the layout root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.container_fragment_order, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the layout's ConstraintLayout. Lookups run in the order written, so if both
   * chooseTown and postcode are absent, the exception names chooseTown, the earlier of the two.
   */
  @NonNull
  public static ContainerFragmentOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check leaves the block with id still set to the failed lookup, skips the
    // return, and falls through to the throw below.
    missingId: {
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btnSubmitAndPay;
      MaterialButton btnSubmitAndPay = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAndPay == null) {
        break missingId;
      }

      id = R.id.cartLabel;
      TextView cartLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartLabel == null) {
        break missingId;
      }

      id = R.id.cartLabelDivider;
      MaterialDivider cartLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (cartLabelDivider == null) {
        break missingId;
      }

      id = R.id.cartTotal;
      MaterialCardView cartTotal = ViewBindings.findChildViewById(rootView, id);
      if (cartTotal == null) {
        break missingId;
      }

      id = R.id.choose_state;
      // findChildViewById casts its result to the variable's type, so a view with this id that is
      // not an AutoCompleteTextView fails with ClassCastException here rather than returning null.
      AutoCompleteTextView chooseState = ViewBindings.findChildViewById(rootView, id);
      if (chooseState == null) {
        break missingId;
      }

      id = R.id.choose_state_layout;
      TextInputLayout chooseStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseStateLayout == null) {
        break missingId;
      }

      id = R.id.choose_town;
      AutoCompleteTextView chooseTown = ViewBindings.findChildViewById(rootView, id);
      if (chooseTown == null) {
        break missingId;
      }

      id = R.id.choose_town_layout;
      TextInputLayout chooseTownLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTownLayout == null) {
        break missingId;
      }

      // Sits between id lookups but does not change id, so a failure later in the sequence still
      // reports its own id. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.lbl_shipping_cost;
      TextView lblShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (lblShippingCost == null) {
        break missingId;
      }

      id = R.id.lbl_total_cart;
      TextView lblTotalCart = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCart == null) {
        break missingId;
      }

      id = R.id.lbl_total_cost;
      TextView lblTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCost == null) {
        break missingId;
      }

      id = R.id.postcode;
      TextInputEditText postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missingId;
      }

      id = R.id.postcode_layout;
      TextInputLayout postcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLayout == null) {
        break missingId;
      }

      id = R.id.shippingCost;
      TextView shippingCost = ViewBindings.findChildViewById(rootView, id);
      if (shippingCost == null) {
        break missingId;
      }

      id = R.id.totalCart;
      TextView totalCart = ViewBindings.findChildViewById(rootView, id);
      if (totalCart == null) {
        break missingId;
      }

      id = R.id.totalCost;
      TextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The root is cast a second time for
      // rootView, giving the same object that container holds.
      return new ContainerFragmentOrderBinding((ConstraintLayout) rootView, address,
          btnSubmitAndPay, cartLabel, cartLabelDivider, cartTotal, chooseState, chooseStateLayout,
          chooseTown, chooseTownLayout, container, lblShippingCost, lblTotalCart, lblTotalCost,
          postcode, postcodeLayout, shippingCost, totalCart, totalCost);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // totalCost yields a message ending in id/totalCost.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding fails as soon as bind runs rather than leaving a null field to fail on first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
