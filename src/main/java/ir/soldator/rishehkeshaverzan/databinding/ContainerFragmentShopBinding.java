/*
 * Binds the views of the container_fragment_shop layout to typed final fields, so callers reach
 * each child without looking it up again. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind can also be called on a tree inflated elsewhere: it
 * finds each required child by id and passes them all to the private constructor. The first child
 * that cannot be found stops the search, and an exception naming that id is thrown, so no instance
 * is ever made with a null field. The root must be a ConstraintLayout, since bind casts it for
 * both rootView and container.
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
import com.google.android.material.textview.MaterialTextView;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * an instance stays tied to the tree it was bound to.
 */
public final class ContainerFragmentShopBinding implements ViewBinding {
   /**
    * Same object as container: bind passes the root view for both, so either field gives the top
    * of the tree.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView categoriesList;

   @NonNull
   public final MaterialDivider categoriesListDivider;

   @NonNull
   public final TextView categoriesListLabel;

   /**
    * Not looked up by id; bind takes it from the root view itself.
    */
   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final ExtendedFloatingActionButton fabCart;

   @NonNull
   public final RecyclerView lastProductsList;

   @NonNull
   public final MaterialDivider lastProductsListDivider;

   @NonNull
   public final TextView lastProductsListLabel;

   @NonNull
   public final TextView notData;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final RelativeLayout relativeLayout2;

   @NonNull
   public final EditText searchProduct;

   @NonNull
   public final MaterialTextView showAllCategories;

   @NonNull
   public final MaterialTextView showAllLastProducts;

   @NonNull
   public final MaterialTextView showAllSpecialProducts;

   @NonNull
   public final RecyclerView specialProductsList;

   @NonNull
   public final MaterialDivider specialProductsListDivider;

   @NonNull
   public final TextView specialProductsListLabel;

   @NonNull
   public final TextView textCount;

   /**
    * Private, so instances come only from bind, which checks each argument before calling it; the
    * constructor does nothing beyond storing the references.
    */
   private ContainerFragmentShopBinding(@NonNull ConstraintLayout rootView,
       @NonNull RecyclerView categoriesList, @NonNull MaterialDivider categoriesListDivider,
       @NonNull TextView categoriesListLabel, @NonNull ConstraintLayout container,
       @NonNull ExtendedFloatingActionButton fabCart, @NonNull RecyclerView lastProductsList,
       @NonNull MaterialDivider lastProductsListDivider, @NonNull TextView lastProductsListLabel,
       @NonNull TextView notData, @NonNull RecyclerView recyclerView,
       @NonNull RelativeLayout relativeLayout2, @NonNull EditText searchProduct,
       @NonNull MaterialTextView showAllCategories, @NonNull MaterialTextView showAllLastProducts,
       @NonNull MaterialTextView showAllSpecialProducts, @NonNull RecyclerView specialProductsList,
       @NonNull MaterialDivider specialProductsListDivider,
       @NonNull TextView specialProductsListLabel, @NonNull TextView textCount) {
     this.rootView = rootView;
     this.categoriesList = categoriesList;
     this.categoriesListDivider = categoriesListDivider;
     this.categoriesListLabel = categoriesListLabel;
     this.container = container;
     this.fabCart = fabCart;
     this.lastProductsList = lastProductsList;
     this.lastProductsListDivider = lastProductsListDivider;
     this.lastProductsListLabel = lastProductsListLabel;
     this.notData = notData;
     this.recyclerView = recyclerView;
     this.relativeLayout2 = relativeLayout2;
     this.searchProduct = searchProduct;
     this.showAllCategories = showAllCategories;
     this.showAllLastProducts = showAllLastProducts;
     this.showAllSpecialProducts = showAllSpecialProducts;
     this.specialProductsList = specialProductsList;
     this.specialProductsListDivider = specialProductsListDivider;
     this.specialProductsListLabel = specialProductsListLabel;
     this.textCount = textCount;
   }

   /**
    * Returns the top of the bound tree, the same object held in container.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a parent and stays detached
    * until the caller adds it somewhere.
    */
   @NonNull
   public static ContainerFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ContainerFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // False keeps the inflater from attaching the root, while a non-null parent still supplies
     // layout params for it; attaching is done below instead.
     View root = inflater.inflate(R.layout.container_fragment_shop, parent, false);
     // When attachToParent is true, parent must be non-null, or addView throws
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any attach, so if a view is missing, the root may already sit in parent
     // when the exception is thrown.
     return bind(root);
   }

   /**
    * Children are checked in a fixed order, and id always holds the one last tried, so a failure
    * names the first missing view. For example, if both notData and text_count are absent, the
    * message names notData, because it is checked earlier.
    */
   @NonNull
   public static ContainerFragmentShopBinding bind(@NonNull View rootView) {
     // A missing child view breaks out with its id, which is reported below.
     int id;
     missingId: {
       id = R.id.categoriesList;
       // findChildViewById returns null when no descendant has the id, and each null check depends
       // on that.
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

       // The root itself stands for container, so no lookup or null check is done here. A root of
       // another type fails at this cast with ClassCastException instead of the missing-view
       // message.
       ConstraintLayout container = (ConstraintLayout) rootView;

       id = R.id.fab_cart;
       ExtendedFloatingActionButton fabCart = ViewBindings.findChildViewById(rootView, id);
       if (fabCart == null) {
         break missingId;
       }

       id = R.id.last_products_list;
       RecyclerView lastProductsList = ViewBindings.findChildViewById(rootView, id);
       if (lastProductsList == null) {
         break missingId;
       }

       id = R.id.lastProductsListDivider;
       MaterialDivider lastProductsListDivider = ViewBindings.findChildViewById(rootView, id);
       if (lastProductsListDivider == null) {
         break missingId;
       }

       id = R.id.lastProductsListLabel;
       TextView lastProductsListLabel = ViewBindings.findChildViewById(rootView, id);
       if (lastProductsListLabel == null) {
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

       id = R.id.showAllCategories;
       MaterialTextView showAllCategories = ViewBindings.findChildViewById(rootView, id);
       if (showAllCategories == null) {
         break missingId;
       }

       id = R.id.showAllLastProducts;
       MaterialTextView showAllLastProducts = ViewBindings.findChildViewById(rootView, id);
       if (showAllLastProducts == null) {
         break missingId;
       }

       id = R.id.showAllSpecialProducts;
       MaterialTextView showAllSpecialProducts = ViewBindings.findChildViewById(rootView, id);
       if (showAllSpecialProducts == null) {
         break missingId;
       }

       id = R.id.special_products_list;
       RecyclerView specialProductsList = ViewBindings.findChildViewById(rootView, id);
       if (specialProductsList == null) {
         break missingId;
       }

       id = R.id.specialProductsListDivider;
       MaterialDivider specialProductsListDivider = ViewBindings.findChildViewById(rootView, id);
       if (specialProductsListDivider == null) {
         break missingId;
       }

       id = R.id.specialProductsListLabel;
       TextView specialProductsListLabel = ViewBindings.findChildViewById(rootView, id);
       if (specialProductsListLabel == null) {
         break missingId;
       }

       id = R.id.text_count;
       TextView textCount = ViewBindings.findChildViewById(rootView, id);
       if (textCount == null) {
         break missingId;
       }

       // Reached only when all 18 lookups succeeded; the root is cast again because it fills both
       // the rootView and container parameters.
       return new ContainerFragmentShopBinding((ConstraintLayout) rootView, categoriesList,
           categoriesListDivider, categoriesListLabel, container, fabCart, lastProductsList,
           lastProductsListDivider, lastProductsListLabel, notData, recyclerView, relativeLayout2,
           searchProduct, showAllCategories, showAllLastProducts, showAllSpecialProducts,
           specialProductsList, specialProductsListDivider, specialProductsListLabel, textCount);
     }
     // Reached only through a break. The name has the form package:type/entry, e.g.
     // ir.soldator.rishehkeshaverzan:id/notData when notData is absent.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here rather than returning null means callers never receive a binding with an
     // unset field.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
