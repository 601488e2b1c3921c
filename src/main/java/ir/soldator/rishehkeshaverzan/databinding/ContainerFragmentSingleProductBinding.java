/*
 * Wraps the single-product screen layout in an object whose public final fields give typed access
 * to each of its identified views, so callers need no repeated findViewById calls or casts. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * resolves every view by id in a fixed order, stops at the first one that is absent, and builds
 * the object only when all are present. The root must be a ConstraintLayout and is held twice: as
 * rootView, returned by getRoot, and as the public container field. Nothing is reassigned after
 * construction, so a binding stays tied to the one view tree it was built from.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.soldator.rishehkeshaverzan.R;

public final class ContainerFragmentSingleProductBinding implements ViewBinding {
  /**
   * Private, so getRoot is its only accessor; it refers to the same object as the public container
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once by the constructor and is non-null from then on, because
   * bind refuses to construct the object if any lookup returned null.
   */
  @NonNull
  public final TextView booth;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final TextView category;

  @NonNull
  public final MaterialDivider commentsBuyersDivider;

  @NonNull
  public final RecyclerView commentsProductList;

  /**
   * Not found by id: bind casts the root view into this field, so container and getRoot() are
   * always the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView containerCommentsProduct;

  @NonNull
  public final MaterialCardView containerDescProduct;

  @NonNull
  public final MaterialCardView containerImageSlider;

  @NonNull
  public final MaterialCardView containerOtherBoothProducts;

  @NonNull
  public final MaterialCardView containerPriceProduct;

  @NonNull
  public final MaterialCardView containerTitleProduct;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final ExtendedFloatingActionButton fabCart;

  @NonNull
  public final ImageView iconBooth;

  @NonNull
  public final ImageView iconCategory;

  @NonNull
  public final ImageView iconRate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final MaterialDivider itemNewsDivider;

  @NonNull
  public final TextView labelCommentsBuyers;

  @NonNull
  public final TextView labelOtherBoothProducts;

  @NonNull
  public final TextView notCommentsFound;

  @NonNull
  public final MaterialDivider otherBoothProductsDivider;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rate;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final EditText searchProduct;

  @NonNull
  public final RecyclerView someBoothProductsList;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView title;

  private ContainerFragmentSingleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView booth, @NonNull MaterialButton btnAddToCart, @NonNull TextView category,
      @NonNull MaterialDivider commentsBuyersDivider,
      @NonNull RecyclerView commentsProductList, @NonNull ConstraintLayout container,
      @NonNull MaterialCardView containerCommentsProduct,
      @NonNull MaterialCardView containerDescProduct,
      @NonNull MaterialCardView containerImageSlider,
      @NonNull MaterialCardView containerOtherBoothProducts,
      @NonNull MaterialCardView containerPriceProduct,
      @NonNull MaterialCardView containerTitleProduct, @NonNull TextView description,
      @NonNull TextView discountedPrice, @NonNull ExtendedFloatingActionButton fabCart,
      @NonNull ImageView iconBooth, @NonNull ImageView iconCategory, @NonNull ImageView iconRate,
      @NonNull ImageView image, @NonNull ImageSlider imageSlider,
      @NonNull MaterialDivider itemNewsDivider, @NonNull TextView labelCommentsBuyers,
      @NonNull TextView labelOtherBoothProducts, @NonNull TextView notCommentsFound,
      @NonNull MaterialDivider otherBoothProductsDivider, @NonNull TextView price,
      @NonNull TextView rate, @NonNull RelativeLayout relativeLayout2,
      @NonNull EditText searchProduct, @NonNull RecyclerView someBoothProductsList,
      @NonNull TextView textCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.booth = booth;
    this.btnAddToCart = btnAddToCart;
    this.category = category;
    this.commentsBuyersDivider = commentsBuyersDivider;
    this.commentsProductList = commentsProductList;
    this.container = container;
    this.containerCommentsProduct = containerCommentsProduct;
    this.containerDescProduct = containerDescProduct;
    this.containerImageSlider = containerImageSlider;
    this.containerOtherBoothProducts = containerOtherBoothProducts;
    this.containerPriceProduct = containerPriceProduct;
    this.containerTitleProduct = containerTitleProduct;
    this.description = description;
    this.discountedPrice = discountedPrice;
    this.fabCart = fabCart;
    this.iconBooth = iconBooth;
    this.iconCategory = iconCategory;
    this.iconRate = iconRate;
    this.image = image;
    this.imageSlider = imageSlider;
    this.itemNewsDivider = itemNewsDivider;
    this.labelCommentsBuyers = labelCommentsBuyers;
    this.labelOtherBoothProducts = labelOtherBoothProducts;
    this.notCommentsFound = notCommentsFound;
    this.otherBoothProductsDivider = otherBoothProductsDivider;
    this.price = price;
    this.rate = rate;
    this.relativeLayout2 = relativeLayout2;
    this.searchProduct = searchProduct;
    this.someBoothProductsList = someBoothProductsList;
    this.textCount = textCount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree; a fragment returns it from onCreateView, or an
    // activity passes it to setContentView.
    return rootView;
  }

  @NonNull
  public static ContainerFragmentSingleProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root from a container,
    // so the root's layout_ attributes are dropped and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentSingleProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it. Passing parent
    // still lets it build layout parameters for the root from parent's type. Attaching here would
    // make inflate return parent, so bind would be handed the wrong root.
    View root = inflater.inflate(R.layout.container_fragment_single_product, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other code, such as a fragment's own inflation. rootView
   * must be this layout's root and a ConstraintLayout, or a lookup or cast below fails.
   */
  @NonNull
  public static ContainerFragmentSingleProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its id is written into id, and a null result breaks out of this labelled
    // block. After the block, id therefore names exactly the first missing view. The label and the
    // later String local share the name missingId without clashing, because Java keeps labels in a
    // separate namespace.
    missingId: {
      id = R.id.booth;
      // findChildViewById is generic in its return type, so the declared type of the variable
      // decides the cast. A view with this id but of another class throws ClassCastException here,
      // not the missing-id error.
      TextView booth = ViewBindings.findChildViewById(rootView, id);
      if (booth == null) {
        break missingId;
      }

      id = R.id.btnAddToCart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.commentsBuyersDivider;
      MaterialDivider commentsBuyersDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsBuyersDivider == null) {
        break missingId;
      }

      id = R.id.commentsProductList;
      RecyclerView commentsProductList = ViewBindings.findChildViewById(rootView, id);
      if (commentsProductList == null) {
        break missingId;
      }

      // Taken by casting the root rather than by id. If the root is not a ConstraintLayout, this
      // throws ClassCastException, but only after the five lookups above succeed; a missing id
      // among them breaks out first and is reported instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_comments_product;
      MaterialCardView containerCommentsProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerCommentsProduct == null) {
        break missingId;
      }

      id = R.id.container_desc_product;
      MaterialCardView containerDescProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerDescProduct == null) {
        break missingId;
      }

      id = R.id.container_image_slider;
      MaterialCardView containerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSlider == null) {
        break missingId;
      }

      id = R.id.container_other_booth_products;
      MaterialCardView containerOtherBoothProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerOtherBoothProducts == null) {
        break missingId;
      }

      id = R.id.container_price_product;
      MaterialCardView containerPriceProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerPriceProduct == null) {
        break missingId;
      }

      id = R.id.container_title_product;
      MaterialCardView containerTitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleProduct == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discounted_price;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.fab_cart;
      ExtendedFloatingActionButton fabCart = ViewBindings.findChildViewById(rootView, id);
      if (fabCart == null) {
        break missingId;
      }

      id = R.id.icon_booth;
      ImageView iconBooth = ViewBindings.findChildViewById(rootView, id);
      if (iconBooth == null) {
        break missingId;
      }

      id = R.id.icon_category;
      ImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.icon_rate;
      ImageView iconRate = ViewBindings.findChildViewById(rootView, id);
      if (iconRate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.itemNewsDivider;
      MaterialDivider itemNewsDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsDivider == null) {
        break missingId;
      }

      id = R.id.labelCommentsBuyers;
      TextView labelCommentsBuyers = ViewBindings.findChildViewById(rootView, id);
      if (labelCommentsBuyers == null) {
        break missingId;
      }

      id = R.id.labelOtherBoothProducts;
      TextView labelOtherBoothProducts = ViewBindings.findChildViewById(rootView, id);
      if (labelOtherBoothProducts == null) {
        break missingId;
      }

      id = R.id.notCommentsFound;
      TextView notCommentsFound = ViewBindings.findChildViewById(rootView, id);
      if (notCommentsFound == null) {
        break missingId;
      }

      id = R.id.otherBoothProductsDivider;
      MaterialDivider otherBoothProductsDivider = ViewBindings.findChildViewById(rootView, id);
      if (otherBoothProductsDivider == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.search_product;
      EditText searchProduct = ViewBindings.findChildViewById(rootView, id);
      if (searchProduct == null) {
        break missingId;
      }

      id = R.id.someBoothProductsList;
      RecyclerView someBoothProductsList = ViewBindings.findChildViewById(rootView, id);
      if (someBoothProductsList == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The second cast of rootView cannot
      // fail, because the same cast already succeeded for container.
      return new ContainerFragmentSingleProductBinding((ConstraintLayout) rootView, booth,
          btnAddToCart, category, commentsBuyersDivider, commentsProductList, container,
          containerCommentsProduct, containerDescProduct, containerImageSlider,
          containerOtherBoothProducts, containerPriceProduct, containerTitleProduct, description,
          discountedPrice, fabCart, iconBooth, iconCategory, iconRate, image, imageSlider,
          itemNewsDivider, labelCommentsBuyers, labelOtherBoothProducts, notCommentsFound,
          otherBoothProductsDivider, price, rate, relativeLayout2, searchProduct,
          someBoothProductsList, textCount, title);
    }
    // Example: if the layout lacks commentsProductList, the lookups for booth, btnAddToCart,
    // category and commentsBuyersDivider succeed. The fifth lookup breaks out with id still equal
    // to R.id.commentsProductList, and getResourceName turns that into a
    // package:id/commentsProductList string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that no longer matches these fields fails when bind runs, not
    // later when code first touches a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
