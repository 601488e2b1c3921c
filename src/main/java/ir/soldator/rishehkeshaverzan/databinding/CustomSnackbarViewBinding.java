/*
 * Holds typed references to the views of the custom_snackbar_view layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds the holder only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first absent id.
 * getRoot returns the same RelativeLayout that bind received.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class CustomSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button gotoWebsiteButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked as non-null.
   */
  private CustomSnackbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button gotoWebsiteButton, @NonNull ImageView imageView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.gotoWebsiteButton = gotoWebsiteButton;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root's layout_ attributes from the XML are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // root to it. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than parent. With attachToParent true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.custom_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gotoWebsiteButton;
      Button gotoWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoWebsiteButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new CustomSnackbarViewBinding((RelativeLayout) rootView, gotoWebsiteButton, imageView,
          textView1, textView2, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
