/*
 * Binds the search results screen's views (the search field, result list, empty-state text, count
 * text and cart button) to final typed fields. Both inflate methods end in bind, which looks up
 * eight children by id in a fixed order. bind throws on the first absent one, naming its id. The
 * ninth field, container, is the root itself.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.soldator.rishehkeshaverzan.R;

/**
 * The only constructor is private, so bind is the sole way to get an instance, and each field is
 * set once.
 */
public final class ContainerFragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final MaterialDivider cartLabelDivider;

  /**
   * Taken from the root by a cast rather than an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExtendedFloatingActionButton fabCart;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound by its declared RelativeLayout type; a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final EditText searchProduct;

  @NonNull
  public final TextView textCount;

  private ContainerFragmentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cartLabel, @NonNull MaterialDivider cartLabelDivider,
      @NonNull ConstraintLayout container, @NonNull ExtendedFloatingActionButton fabCart,
      @NonNull TextView notData, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout2, @NonNull EditText searchProduct,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.cartLabel = cartLabel;
    this.cartLabelDivider = cartLabelDivider;
    this.container = container;
    this.fabCart = fabCart;
    this.notData = notData;
    this.recyclerView = recyclerView;
    this.relativeLayout2 = relativeLayout2;
    this.searchProduct = searchProduct;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams until the caller
   * attaches it.
   */
  @NonNull
  public static ContainerFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root for bind. The parent is still used
    // to give the root fitting LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.container_fragment_search_results, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written; if both notData and text_count are missing, the message
   * names notData.
   */
  @NonNull
  public static ContainerFragmentSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      // Leaves id unchanged, so a later failing lookup still reports its own id. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fab_cart;
      ExtendedFloatingActionButton fabCart = ViewBindings.findChildViewById(rootView, id);
      if (fabCart == null) {
        break missingId;
      }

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

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      return new ContainerFragmentSearchResultsBinding((ConstraintLayout) rootView, cartLabel,
          cartLabelDivider, container, fabCart, notData, recyclerView, relativeLayout2, searchProduct,
          textCount);
    }
    // Reached only through a break; getResourceName renders the stored id as package:type/entry,
    // such as ending in id/fab_cart when the cart button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
