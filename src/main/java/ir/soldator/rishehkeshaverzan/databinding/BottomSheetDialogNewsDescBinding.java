/*
 * Wraps the view tree of R.layout.bottom_sheet_dialog_news_desc and exposes its required child
 * views as final fields, so callers reach them without repeated lookups. Either inflate overload
 * loads the layout and hands the result to bind, which resolves each id in a fixed order and calls
 * the private constructor only when every view is found. The root must itself be a
 * NestedScrollView, and it is stored twice: as the private rootView returned by getRoot and as the
 * public scrollView.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

public final class BottomSheetDialogNewsDescBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iconCategory;

  @NonNull
  public final ImageView iconTags;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final MaterialDivider itemNewsDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private BottomSheetDialogNewsDescBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView category, @NonNull TextView description, @NonNull ImageView iconCategory,
      @NonNull ImageView iconTags, @NonNull ImageView iconTime,
      @NonNull MaterialDivider itemNewsDivider, @NonNull NestedScrollView scrollView,
      @NonNull TextView tags, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.description = description;
    this.iconCategory = iconCategory;
    this.iconTags = iconTags;
    this.iconTime = iconTime;
    this.itemNewsDivider = itemNewsDivider;
    this.scrollView = scrollView;
    this.tags = tags;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogNewsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach false, so the root can get layout params from parent
   * without being added yet, and then adds it only on request. A call with attachToParent true and
   * a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static BottomSheetDialogNewsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_news_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before it searches, so a break out of the labelled block leaves id holding
   * the first absent view. Checks run in field order: if tags and title are both absent, only tags
   * is reported.
   */
  @NonNull
  public static BottomSheetDialogNewsDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category;
      // findChildViewById returns a generic type, so a view with this id that is not a TextView
      // throws ClassCastException at this assignment instead of being treated as missing.
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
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

      id = R.id.itemNewsDivider;
      MaterialDivider itemNewsDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsDivider == null) {
        break missingId;
      }

      // No lookup is needed because the root is the scroll view. A root of any other type throws
      // ClassCastException here, not the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) rootView;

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

      return new BottomSheetDialogNewsDescBinding((NestedScrollView) rootView, category,
          description, iconCategory, iconTags, iconTime, itemNewsDivider, scrollView, tags, time,
          title);
    }
    // Example: if icon_time is absent, id equals R.id.icon_time here, getResourceName gives a
    // package-qualified name ending in id/icon_time, and the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
