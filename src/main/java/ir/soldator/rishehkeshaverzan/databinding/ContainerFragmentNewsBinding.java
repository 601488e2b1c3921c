/*
 * Binds the views of the container_fragment_news layout to typed fields. Both inflate methods
 * inflate the layout and delegate to bind, which searches the root for each of 16 required
 * children by id in a fixed order, then passes them with the root to the private constructor. bind
 * can also wrap a view that already holds this layout. Several views come from outside libraries
 * (a Lottie animation view, an image slider, Material card, divider and text-input layout), and
 * each must exist with the exact class of its field or binding fails. The resulting object never
 * changes after construction.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class ContainerFragmentNewsBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns it, and container refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.animation_view: ids in this layout are snake_case while fields are
   * camelCase, so an error message shows the snake_case name.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView breakingNews;

  @NonNull
  public final AutoCompleteTextView chooseCategory;

  /**
   * Bound by its own id separately from chooseCategory, so both must carry an id in the layout;
   * chooseTagLayout and chooseTag follow the same rule.
   */
  @NonNull
  public final TextInputLayout chooseCategoryLayout;

  @NonNull
  public final AutoCompleteTextView chooseTag;

  @NonNull
  public final TextInputLayout chooseTagLayout;

  /**
   * Assigned from the root itself, not from an id search.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView containerImageSlider;

  @NonNull
  public final ImageSlider imageSlider;

  /**
   * A ConstraintLayout found by id inside the root, distinct from container, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutBreakingNews;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Three RecyclerViews are required; losing any one of recyclerView, recyclerView1 or
   * recyclerView2 from the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final EditText search;

  @NonNull
  public final MaterialDivider tenLatestNewsListDivider;

  @NonNull
  public final TextView tenLatestNewsListLabel;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private ContainerFragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView breakingNews,
      @NonNull AutoCompleteTextView chooseCategory,
      @NonNull TextInputLayout chooseCategoryLayout,
      @NonNull AutoCompleteTextView chooseTag, @NonNull TextInputLayout chooseTagLayout,
      @NonNull ConstraintLayout container, @NonNull MaterialCardView containerImageSlider,
      @NonNull ImageSlider imageSlider, @NonNull ConstraintLayout layoutBreakingNews,
      @NonNull TextView notData, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull EditText search, @NonNull MaterialDivider tenLatestNewsListDivider,
      @NonNull TextView tenLatestNewsListLabel) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.breakingNews = breakingNews;
    this.chooseCategory = chooseCategory;
    this.chooseCategoryLayout = chooseCategoryLayout;
    this.chooseTag = chooseTag;
    this.chooseTagLayout = chooseTagLayout;
    this.container = container;
    this.containerImageSlider = containerImageSlider;
    this.imageSlider = imageSlider;
    this.layoutBreakingNews = layoutBreakingNews;
    this.notData = notData;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.search = search;
    this.tenLatestNewsListDivider = tenLatestNewsListDivider;
    this.tenLatestNewsListLabel = tenLatestNewsListLabel;
  }

  /**
   * Returns ConstraintLayout instead of View, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: no parent supplies LayoutParams, and the caller adds the root to a
   * hierarchy.
   */
  @NonNull
  public static ContainerFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting LayoutParams; false keeps it
    // from returning the parent, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.container_fragment_news, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException if the root is not a
   * ConstraintLayout or a found view has another class than its field.
   */
  @NonNull
  public static ContainerFragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out to the throw with id still set. Example: if animation_view and
    // breakingNews are found but choose_category is not, id equals R.id.choose_category and the
    // message names it; choose_category_layout and every later id are never searched, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.breakingNews;
      TextView breakingNews = ViewBindings.findChildViewById(rootView, id);
      if (breakingNews == null) {
        break missingId;
      }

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

      // No lookup here: the root serves as container, so this step cannot fail on a missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_image_slider;
      MaterialCardView containerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSlider == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.layout_breaking_news;
      ConstraintLayout layoutBreakingNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreakingNews == null) {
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

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tenLatestNewsListDivider;
      MaterialDivider tenLatestNewsListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tenLatestNewsListDivider == null) {
        break missingId;
      }

      id = R.id.tenLatestNewsListLabel;
      TextView tenLatestNewsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenLatestNewsListLabel == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded; the root is cast again for rootView and is the
      // same object as container.
      return new ContainerFragmentNewsBinding((ConstraintLayout) rootView, animationView,
          breakingNews, chooseCategory, chooseCategoryLayout, chooseTag, chooseTagLayout, container,
          containerImageSlider, imageSlider, layoutBreakingNews, notData, recyclerView, recyclerView1,
          recyclerView2, search, tenLatestNewsListDivider, tenLatestNewsListLabel);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
