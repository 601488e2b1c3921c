/*
 * Wraps the fragment_product_image_gallery layout so callers get its root ConstraintLayout, the
 * thumbnail RecyclerView and the ViewPager2 image pager as typed fields. Both inflate overloads
 * end in bind. bind looks up each child by id once and throws a NullPointerException naming the
 * first id it cannot find; otherwise it builds a holder whose fields never change.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentProductImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvThumbnail;

  @NonNull
  public final ViewPager2 vpImage;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private FragmentProductImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvThumbnail, @NonNull ViewPager2 vpImage) {
    this.rootView = rootView;
    this.rvThumbnail = rvThumbnail;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build the root's layout
    // params from it. Attaching, when asked, is done by addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id being sought. For
    // example, a missing vp_image leaves id at R.id.vp_image for the message below.
    missingId: {
      id = R.id.rv_thumbnail;
      RecyclerView rvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnail == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      return new FragmentProductImageGalleryBinding((ConstraintLayout) rootView, rvThumbnail,
          vpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
