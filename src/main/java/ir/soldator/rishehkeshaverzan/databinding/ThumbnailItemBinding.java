/*
 * Inflates the thumbnail_item layout and holds its RelativeLayout root together with one ImageView
 * found by id; rlThumbnail is the root itself under a second name. With just one required child,
 * bind checks it directly instead of using a labeled block. It throws a NullPointerException
 * naming the iv_thumbnail resource when that view is absent.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class ThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout rlThumbnail;

  private ThumbnailItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull RelativeLayout rlThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.rlThumbnail = rlThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned for bind. addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    int id = R.id.iv_thumbnail;
    ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
    if (ivThumbnail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a missing image view is reported before a root of the
    // wrong class.
    RelativeLayout rlThumbnail = (RelativeLayout) rootView;

    return new ThumbnailItemBinding((RelativeLayout) rootView, ivThumbnail, rlThumbnail);
  }
}
