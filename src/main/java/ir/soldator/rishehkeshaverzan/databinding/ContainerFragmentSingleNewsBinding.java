/*
 * Binds the views of the container_fragment_single_news layout to typed final fields. Both inflate
 * overloads create the tree from that layout and hand its root to bind, which is also usable on
 * its own. bind looks up each required child by id in a fixed order and builds the instance only
 * when all are found; otherwise it throws with the first missing id. The root must be a
 * ConstraintLayout, as it is cast to fill both rootView and container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

public final class ContainerFragmentSingleNewsBinding implements ViewBinding {
   /**
    * Same object as container, since bind passes the root view for both.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton btnShowMore;

   @NonNull
   public final TextView category;

   /**
    * Taken from the root view itself rather than found by id.
    */
   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final ConstraintLayout containerDesc;

   @NonNull
   public final ConstraintLayout containerImageOrVideo;

   @NonNull
   public final TextView description;

   @NonNull
   public final ImageView iconCategory;

   @NonNull
   public final ImageView iconTags;

   @NonNull
   public final ImageView iconTime;

   @NonNull
   public final ImageView image;

   @NonNull
   public final MaterialDivider itemNewsDivider;

   @NonNull
   public final StyledPlayerView playerView;

   @NonNull
   public final TextView tags;

   @NonNull
   public final TextView time;

   @NonNull
   public final TextView title;

   /**
    * Private, so instances come only from bind after every argument has passed its null check; the
    * constructor just stores them.
    */
   private ContainerFragmentSingleNewsBinding(@NonNull ConstraintLayout rootView,
       @NonNull MaterialButton btnShowMore, @NonNull TextView category,
       @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerDesc,
       @NonNull ConstraintLayout containerImageOrVideo, @NonNull TextView description,
       @NonNull ImageView iconCategory, @NonNull ImageView iconTags, @NonNull ImageView iconTime,
       @NonNull ImageView image, @NonNull MaterialDivider itemNewsDivider,
       @NonNull StyledPlayerView playerView, @NonNull TextView tags, @NonNull TextView time,
       @NonNull TextView title) {
     this.rootView = rootView;
     this.btnShowMore = btnShowMore;
     this.category = category;
     this.container = container;
     this.containerDesc = containerDesc;
     this.containerImageOrVideo = containerImageOrVideo;
     this.description = description;
     this.iconCategory = iconCategory;
     this.iconTags = iconTags;
     this.iconTime = iconTime;
     this.image = image;
     this.itemNewsDivider = itemNewsDivider;
     this.playerView = playerView;
     this.tags = tags;
     this.time = time;
     this.title = title;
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
    * Inflates with no parent, so the root gets no parent layout params and is left detached for
    * the caller to place.
    */
   @NonNull
   public static ContainerFragmentSingleNewsBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ContainerFragmentSingleNewsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // False keeps the inflater from attaching; a non-null parent still supplies layout params,
     // and attaching happens below.
     View root = inflater.inflate(R.layout.container_fragment_single_news, parent, false);
     // parent must be non-null when attachToParent is true, or addView throws
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     // Any attach has already happened, so if bind throws, the root may remain inside parent.
     return bind(root);
   }

   /**
    * Because id is overwritten before each lookup, a failure reports only the first child missing
    * in this order. For example, with both btnShowMore and title absent, the message names
    * btnShowMore.
    */
   @NonNull
   public static ContainerFragmentSingleNewsBinding bind(@NonNull View rootView) {
     // A missing child view breaks out with its id, which is reported below.
     int id;
     missingId: {
       id = R.id.btnShowMore;
       // findChildViewById returns null when no descendant has the id, which the null checks rely
       // on.
       MaterialButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
       if (btnShowMore == null) {
         break missingId;
       }

       id = R.id.category;
       TextView category = ViewBindings.findChildViewById(rootView, id);
       if (category == null) {
         break missingId;
       }

       // No null check is needed here, but a root that is not a ConstraintLayout fails at this
       // cast with ClassCastException.
       ConstraintLayout container = (ConstraintLayout) rootView;

       id = R.id.containerDesc;
       ConstraintLayout containerDesc = ViewBindings.findChildViewById(rootView, id);
       if (containerDesc == null) {
         break missingId;
       }

       id = R.id.container_image_or_video;
       ConstraintLayout containerImageOrVideo = ViewBindings.findChildViewById(rootView, id);
       if (containerImageOrVideo == null) {
         break missingId;
       }

       id = R.id.description;
       TextView description = ViewBindings.findChildViewById(rootView, id);
       if (description == null) {
         break missingId;
       }

       id = R.id.icon_category;
       ImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
       if (iconCategory == null) {
         break missingId;
       }

       id = R.id.icon_tags;
       ImageView iconTags = ViewBindings.findChildViewById(rootView, id);
       if (iconTags == null) {
         break missingId;
       }

       id = R.id.icon_time;
       ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
       if (iconTime == null) {
         break missingId;
       }

       id = R.id.image;
       ImageView image = ViewBindings.findChildViewById(rootView, id);
       if (image == null) {
         break missingId;
       }

       id = R.id.itemNewsDivider;
       MaterialDivider itemNewsDivider = ViewBindings.findChildViewById(rootView, id);
       if (itemNewsDivider == null) {
         break missingId;
       }

       id = R.id.playerView;
       StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
       if (playerView == null) {
         break missingId;
       }

       id = R.id.tags;
       TextView tags = ViewBindings.findChildViewById(rootView, id);
       if (tags == null) {
         break missingId;
       }

       id = R.id.time;
       TextView time = ViewBindings.findChildViewById(rootView, id);
       if (time == null) {
         break missingId;
       }

       id = R.id.title;
       TextView title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       // Reached only when all 14 lookups succeeded; the root fills both the rootView and
       // container parameters.
       return new ContainerFragmentSingleNewsBinding((ConstraintLayout) rootView, btnShowMore,
           category, container, containerDesc, containerImageOrVideo, description, iconCategory,
           iconTags, iconTime, image, itemNewsDivider, playerView, tags, time, title);
     }
     // Reached only through a break, e.g. "ir.soldator.rishehkeshaverzan:id/playerView" when
     // the player view is absent.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here means a caller never gets a binding with an unset field.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
