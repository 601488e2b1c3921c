/*
 * Binds the media search results screen's views (search field, result list, empty-state text, cart
 * label and divider) to final typed fields. Both inflate methods end in bind, which looks up five
 * children by id in order. It throws on the first one missing, naming its id, and otherwise stores
 * them with the root as container.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

/**
 * bind is the only path to the private constructor, so every instance holds non-null views from
 * one tree.
 */
public final class ContainerFragmentSearchResultsMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final MaterialDivider cartLabelDivider;

  /**
   * Set from the root by a cast instead of a lookup; it is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchProduct;

  private ContainerFragmentSearchResultsMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cartLabel, @NonNull MaterialDivider cartLabelDivider,
      @NonNull ConstraintLayout container, @NonNull TextView notData,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchProduct) {
    this.rootView = rootView;
    this.cartLabel = cartLabel;
    this.cartLabelDivider = cartLabelDivider;
    this.container = container;
    this.notData = notData;
    this.recyclerView = recyclerView;
    this.searchProduct = searchProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFragmentSearchResultsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentSearchResultsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so bind receives the layout root; the parent, if any, still
    // yields LayoutParams for it.
    View root = inflater.inflate(R.layout.container_fragment_search_results_media, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFragmentSearchResultsMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out with id set to that lookup, bypassing the return and reaching the
    // throw.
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

      // Does not update id, so failures after it name the correct view. A non-ConstraintLayout
      // root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.search_product;
      EditText searchProduct = ViewBindings.findChildViewById(rootView, id);
      if (searchProduct == null) {
        break missingId;
      }

      return new ContainerFragmentSearchResultsMediaBinding((ConstraintLayout) rootView, cartLabel,
          cartLabelDivider, container, notData, recyclerView, searchProduct);
    }
    // Converts the failing id to its package:type/entry name, e.g. ending in id/recyclerView when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
