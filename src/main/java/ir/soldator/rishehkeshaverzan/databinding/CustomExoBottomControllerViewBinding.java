/*
 * Binds the bottom playback-controls layout. The root ConstraintLayout serves as
 * exoControlsBackground, and the duration text, position text and DefaultTimeBar are found beneath
 * it by id. Inflation goes through bind, which builds the object only when all three lookups
 * succeed and otherwise throws naming the missing id.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ir.soldator.rishehkeshaverzan.R;

public final class CustomExoBottomControllerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: it holds the very root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  private CustomExoBottomControllerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exoControlsBackground, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoBottomControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoBottomControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off in this call so bind receives the layout root rather than parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_exo_bottom_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoBottomControllerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child view is present.
      ConstraintLayout exoControlsBackground = (ConstraintLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // A view with this id that is not a DefaultTimeBar throws ClassCastException at this
      // assignment, not the missing-id error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      return new CustomExoBottomControllerViewBinding((ConstraintLayout) rootView,
          exoControlsBackground, exoDuration, exoPosition, exoProgress);
    }
    // id still holds the id whose lookup failed. For example, it is R.id.exo_position if only
    // exo_duration was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
