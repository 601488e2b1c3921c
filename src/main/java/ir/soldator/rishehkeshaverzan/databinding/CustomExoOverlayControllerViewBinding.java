/*
 * Binds the overlay playback-controls layout. Its root ConstraintLayout is exposed as
 * exoControlsBackground, and a nested container_bottom_controls layout, a play/pause button, two
 * time texts and a DefaultTimeBar are found by id. Both inflate overloads end in bind, which
 * performs the lookups in a fixed order. It constructs the binding only if none returns null;
 * otherwise it throws a NullPointerException carrying the resource name of the failing id.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ir.soldator.rishehkeshaverzan.R;

public final class CustomExoOverlayControllerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, unlike exoControlsBackground, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout containerBottomControls;

  @NonNull
  public final ConstraintLayout exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * Called only by bind once every field has a non-null view.
   */
  private CustomExoOverlayControllerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerBottomControls,
      @NonNull ConstraintLayout exoControlsBackground, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.containerBottomControls = containerBottomControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoOverlayControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoOverlayControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's root. When attachToParent is true,
    // the root is added to parent by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.custom_exo_overlay_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoOverlayControllerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Looked up before the root cast, so a missing container_bottom_controls is reported as a
      // missing id even when the root is of the wrong type.
      id = R.id.container_bottom_controls;
      ConstraintLayout containerBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomControls == null) {
        break missingId;
      }

      // The same object as rootView, so this field and getRoot() are interchangeable.
      ConstraintLayout exoControlsBackground = (ConstraintLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      // Declared as ImageButton; a view with this id but of another class throws
      // ClassCastException here.
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      return new CustomExoOverlayControllerViewBinding((ConstraintLayout) rootView,
          containerBottomControls, exoControlsBackground, exoDuration, exoPlayPause, exoPosition,
          exoProgress);
    }
    // Example: if exo_play_pause is absent, container_bottom_controls and exo_duration resolve.
    // The break leaves id set to R.id.exo_play_pause, and its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
