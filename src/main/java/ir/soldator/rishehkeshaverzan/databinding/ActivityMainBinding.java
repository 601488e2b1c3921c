/*
 * Binds the activity_main layout. inflate builds the tree and passes its root to bind, which uses
 * that root as container and looks up the eight other views by id, in field order, before calling
 * the private constructor. Any view that is not found stops bind with a NullPointerException
 * naming its resource, so bind returns only a binding with every field set. getRoot and container
 * give back the same ConstraintLayout.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Holds the views of activity_main. The nav host is a fragment tag and has no field here; the
 * fragments find the root by its id, container, to anchor their Snackbars.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field; getRoot is the only other way to reach
   * it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final ImageView icMessages;

  @NonNull
  public final ImageView icProfile;

  @NonNull
  public final ImageView icSetting;

  @NonNull
  public final ImageView icSupport;

  @NonNull
  public final ImageView imageSliderToolbar;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icHome,
      @NonNull ImageView icMessages, @NonNull ImageView icProfile, @NonNull ImageView icSetting,
      @NonNull ImageView icSupport, @NonNull ImageView imageSliderToolbar,
      @NonNull BottomNavigationView navView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.icHome = icHome;
    this.icMessages = icMessages;
    this.icProfile = icProfile;
    this.icSetting = icSetting;
    this.icSupport = icSupport;
    this.imageSliderToolbar = imageSliderToolbar;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the layout's own root, which bind needs;
    // addView attaches it afterwards when asked. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. For
    // example, a layout without ic_support breaks with R.id.ic_support after ic_home through
    // ic_setting were found.
    missingId: {
      // The root itself is container, so it is cast rather than looked up. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ic_home;
      // findChildViewById searches only below the root, which is why container, the root's own id,
      // cannot be found this way.
      ImageView icHome = ViewBindings.findChildViewById(rootView, id);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.ic_messages;
      ImageView icMessages = ViewBindings.findChildViewById(rootView, id);
      if (icMessages == null) {
        break missingId;
      }

      id = R.id.ic_profile;
      ImageView icProfile = ViewBindings.findChildViewById(rootView, id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.ic_setting;
      ImageView icSetting = ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = R.id.ic_support;
      ImageView icSupport = ViewBindings.findChildViewById(rootView, id);
      if (icSupport == null) {
        break missingId;
      }

      id = R.id.image_slider_toolbar;
      ImageView imageSliderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderToolbar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // If the view with this id has another type, the assignment from the generic lookup throws
      // ClassCastException instead of the missing-view error.
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as container, so both fields hold the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, icHome, icMessages,
          icProfile, icSetting, icSupport, imageSliderToolbar, navView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
