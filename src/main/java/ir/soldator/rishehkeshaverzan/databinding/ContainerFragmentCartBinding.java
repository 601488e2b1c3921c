/*
 * Binds R.layout.container_fragment_cart to twelve typed public references under a
 * ConstraintLayout root, among them the RecyclerView rvProductsCart, two MaterialCardViews, a
 * MaterialButton and the total TextViews. The inflate overloads and bind share one path: every
 * inflation ends in bind, which looks up eleven views in field order and takes container from the
 * root itself. The first missing id stops the lookups and is reported by name in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

public final class ContainerFragmentCartBinding implements ViewBinding {
  /**
   * This holds the same object as container. getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOrderSubmit;

  @NonNull
  public final MaterialCardView cardNotData;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final MaterialDivider cartLabelDivider;

  @NonNull
  public final MaterialCardView cartTotal;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView rvProductsCart;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalWithDiscountedPrice;

  private ContainerFragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOrderSubmit, @NonNull MaterialCardView cardNotData,
      @NonNull TextView cartLabel, @NonNull MaterialDivider cartLabelDivider,
      @NonNull MaterialCardView cartTotal, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView5, @NonNull TextView lblTotal, @NonNull TextView notData,
      @NonNull RecyclerView rvProductsCart, @NonNull TextView totalPrice,
      @NonNull TextView totalWithDiscountedPrice) {
    this.rootView = rootView;
    this.btnOrderSubmit = btnOrderSubmit;
    this.cardNotData = cardNotData;
    this.cartLabel = cartLabel;
    this.cartLabelDivider = cartLabelDivider;
    this.cartTotal = cartTotal;
    this.container = container;
    this.imageView5 = imageView5;
    this.lblTotal = lblTotal;
    this.notData = notData;
    this.rvProductsCart = rvProductsCart;
    this.totalPrice = totalPrice;
    this.totalWithDiscountedPrice = totalWithDiscountedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation and for the optional addView. A null
   * parent with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static ContainerFragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any inflated view, not only one produced by inflate. The view must have a
   * ConstraintLayout root and hold all eleven ids, each with a matching view type.
   */
  @NonNull
  public static ContainerFragmentCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOrderSubmit;
      MaterialButton btnOrderSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSubmit == null) {
        break missingId;
      }

      // The resource id spelling is card_not_data while the field is cardNotData. Error messages
      // report the id's own spelling.
      id = R.id.card_not_data;
      MaterialCardView cardNotData = ViewBindings.findChildViewById(rootView, id);
      if (cardNotData == null) {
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

      // Casting the root here throws ClassCastException for a root of another type, after the
      // first five lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.rvProductsCart;
      // Only the presence and type of rvProductsCart are checked. bind sets no adapter or layout
      // manager on it.
      RecyclerView rvProductsCart = ViewBindings.findChildViewById(rootView, id);
      if (rvProductsCart == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalWithDiscountedPrice;
      TextView totalWithDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalWithDiscountedPrice == null) {
        break missingId;
      }

      return new ContainerFragmentCartBinding((ConstraintLayout) rootView, btnOrderSubmit,
          cardNotData, cartLabel, cartLabelDivider, cartTotal, container, imageView5, lblTotal,
          notData, rvProductsCart, totalPrice, totalWithDiscountedPrice);
    }
    // Example: with lbl_total absent, id equals R.id.lbl_total, and the message ends with a
    // package-qualified name ending in id/lbl_total, though the field is called lblTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
