/*
 * Binds the fragment_phone_call layout to five required children: a nested ConstraintLayout, an
 * ImageView, two TextViews and a RecyclerView. inflate creates the tree and delegates to bind.
 * bind finds each child by id in declaration order and throws naming the first one that is absent.
 * On success the private constructor stores the views together with the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentPhoneCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child of the root, not the root: findChildViewById skips the root view, so this
   * field and getRoot return different objects.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView5;

  /**
   * The constructor only stores references. All null checks happen in bind before it is called.
   */
  private FragmentPhoneCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView10,
      @NonNull TextView notData, @NonNull RecyclerView recyclerView, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView10 = imageView10;
    this.notData = notData;
    this.recyclerView = recyclerView;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters but not for attaching, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCallBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as constraintLayout, imageView10, notData, recyclerView, textView5. For
    // example, if only textView5 is absent, the four earlier views are found and the exception
    // names textView5.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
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

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; another root type throws ClassCastException here.
      return new FragmentPhoneCallBinding((ConstraintLayout) rootView, constraintLayout, imageView10,
          notData, recyclerView, textView5);
    }
    // id holds the last id tried, which is the missing one, because every found view moves on to
    // the next assignment before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
