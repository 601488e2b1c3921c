/*
 * Wraps the sub-categories screen layout in an object whose final fields give typed access to its
 * identified views, with the root ConstraintLayout exposed both through getRoot and as container.
 * The inflate overloads build the tree and pass it to bind. bind resolves each view by id in turn
 * and builds the object only when all are present; otherwise it throws with the name of the first
 * id it could not find.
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

public final class ContainerFragmentSubCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final MaterialDivider categoriesListDivider;

  @NonNull
  public final TextView categoriesListLabel;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExtendedFloatingActionButton fabCart;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final EditText searchProduct;

  @NonNull
  public final TextView textCount;

  /**
   * Only bind calls this, after every lookup has produced a view, so none of these fields is ever
   * null.
   */
  private ContainerFragmentSubCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesList, @NonNull MaterialDivider categoriesListDivider,
      @NonNull TextView categoriesListLabel, @NonNull ConstraintLayout container,
      @NonNull ExtendedFloatingActionButton fabCart, @NonNull TextView notData,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2,
      @NonNull EditText searchProduct, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.categoriesListDivider = categoriesListDivider;
    this.categoriesListLabel = categoriesListLabel;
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

  @NonNull
  public static ContainerFragmentSubCategoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // nothing is attached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentSubCategoriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in this call so the returned view is the layout root rather than
    // parent. When the caller asks to attach, it is done by hand below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.container_fragment_sub_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFragmentSubCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds that view's id for the error message after the block.
    missingId: {
      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.categoriesListDivider;
      MaterialDivider categoriesListDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListDivider == null) {
        break missingId;
      }

      id = R.id.categoriesListLabel;
      TextView categoriesListLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. That check happens only
      // once categoriesList, categoriesListDivider and categoriesListLabel have all been found.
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

      // The root is cast again for rootView; this cannot fail here, because the cast for container
      // already succeeded.
      return new ContainerFragmentSubCategoriesBinding((ConstraintLayout) rootView, categoriesList,
          categoriesListDivider, categoriesListLabel, container, fabCart, notData, recyclerView,
          relativeLayout2, searchProduct, textCount);
    }
    // Example: if notData is absent, the lookups from categoriesList through fabCart succeed. The
    // break leaves id as R.id.notData, and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
