/*
 * Gives typed access to the views of the container_fragment_news_of_each_category layout. Both
 * inflate methods inflate it and pass the root to bind, which finds 16 required children by id in
 * a fixed order and builds the binding through a private constructor; bind also accepts a view
 * that already holds this layout. The root must be a ConstraintLayout even though the layout also
 * contains a SwipeRefreshLayout, which is found as a child rather than being the root. Fields are
 * final, so the references stay fixed for the binding's lifetime.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class ContainerFragmentNewsOfEachCategoryBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it, and container is the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView chooseCategory;

  @NonNull
  public final TextInputLayout chooseCategoryLayout;

  @NonNull
  public final AutoCompleteTextView chooseTag;

  @NonNull
  public final TextInputLayout chooseTagLayout;

  /**
   * Taken from the root itself, not from an id search.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView containerImageSlider;

  /**
   * Found by R.id.icon_category; snake_case ids map to camelCase fields, so a failure message
   * shows the snake_case form.
   */
  @NonNull
  public final ImageView iconCategory;

  @NonNull
  public final ImageView iconMap;

  @NonNull
  public final ImageSlider imageSlider;

  /**
   * A ConstraintLayout found by id inside the root, separate from container, which is the root.
   */
  @NonNull
  public final ConstraintLayout layoutTitleOfCategory;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Found as a descendant, not the root; getRoot never returns it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleCategory;

  @NonNull
  public final TextView titleMap;

  /**
   * Private, so only bind builds instances and only after every view was found.
   */
  private ContainerFragmentNewsOfEachCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView chooseCategory,
      @NonNull TextInputLayout chooseCategoryLayout, @NonNull AutoCompleteTextView chooseTag,
      @NonNull TextInputLayout chooseTagLayout, @NonNull ConstraintLayout container,
      @NonNull MaterialCardView containerImageSlider, @NonNull ImageView iconCategory,
      @NonNull ImageView iconMap, @NonNull ImageSlider imageSlider,
      @NonNull ConstraintLayout layoutTitleOfCategory, @NonNull TextView notData,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView titleCategory, @NonNull TextView titleMap) {
    this.rootView = rootView;
    this.chooseCategory = chooseCategory;
    this.chooseCategoryLayout = chooseCategoryLayout;
    this.chooseTag = chooseTag;
    this.chooseTagLayout = chooseTagLayout;
    this.container = container;
    this.containerImageSlider = containerImageSlider;
    this.iconCategory = iconCategory;
    this.iconMap = iconMap;
    this.imageSlider = imageSlider;
    this.layoutTitleOfCategory = layoutTitleOfCategory;
    this.notData = notData;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleCategory = titleCategory;
    this.titleMap = titleMap;
  }

  /**
   * Narrows the return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent for LayoutParams; the caller must attach the returned root.
   */
  @NonNull
  public static ContainerFragmentNewsOfEachCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentNewsOfEachCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields the layout's own root with LayoutParams suited to that
    // parent; true would return the parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.container_fragment_news_of_each_category, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on a missing child and ClassCastException on a root that is
   * not a ConstraintLayout or a child whose class differs from its field.
   */
  @NonNull
  public static ContainerFragmentNewsOfEachCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks here to the throw, with id naming the failed lookup. Example: with
    // choose_category present and choose_category_layout absent, id is
    // R.id.choose_category_layout, the message names it, and no later id is searched, so only the
    // first missing view in this order is reported.
    missingId: {
      // R.id constants are app-wide, so ids such as choose_category, image_slider and notData also
      // bind views in other layouts; this search only looks beneath rootView.
      id = R.id.choose_category;
      AutoCompleteTextView chooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (chooseCategory == null) {
        break missingId;
      }

      id = R.id.choose_category_layout;
      TextInputLayout chooseCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCategoryLayout == null) {
        break missingId;
      }

      id = R.id.choose_tag;
      AutoCompleteTextView chooseTag = ViewBindings.findChildViewById(rootView, id);
      if (chooseTag == null) {
        break missingId;
      }

      id = R.id.choose_tag_layout;
      TextInputLayout chooseTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagLayout == null) {
        break missingId;
      }

      // The root is reused as container, so no id is needed and this step cannot fail on a missing
      // view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_image_slider;
      MaterialCardView containerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSlider == null) {
        break missingId;
      }

      id = R.id.icon_category;
      ImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.icon_map;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.layout_title_of_category;
      ConstraintLayout layoutTitleOfCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleOfCategory == null) {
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

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.titleMap;
      TextView titleMap = ViewBindings.findChildViewById(rootView, id);
      if (titleMap == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeeded; rootView and container receive the same root
      // object.
      return new ContainerFragmentNewsOfEachCategoryBinding((ConstraintLayout) rootView,
          chooseCategory, chooseCategoryLayout, chooseTag, chooseTagLayout, container,
          containerImageSlider, iconCategory, iconMap, imageSlider, layoutTitleOfCategory, notData,
          recyclerView, recyclerView1, recyclerView2, swipeRefreshLayout, titleCategory, titleMap);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
