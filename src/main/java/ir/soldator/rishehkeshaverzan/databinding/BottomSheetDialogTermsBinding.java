/*
 * Binds R.layout.bottom_sheet_dialog_terms. bind looks up btnBack, description and title under a
 * NestedScrollView root and returns a binding only when all three exist; otherwise it throws with
 * the name of the first id it could not find.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.soldator.rishehkeshaverzan.R;

public final class BottomSheetDialogTermsBinding implements ViewBinding {
  /**
   * This is the same object as scrollView, since both come from the root passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final TextView description;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private BottomSheetDialogTermsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnBack, @NonNull TextView description,
      @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.description = description;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static BottomSheetDialogTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogTermsBinding bind(@NonNull View rootView) {
    int id;
    // The block's last statement returns, so the code after it runs only through a break. When
    // that happens, id still holds the view that was not found.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a NestedScrollView but does hold btnBack
      // and description throws ClassCastException before title is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetDialogTermsBinding((NestedScrollView) rootView, btnBack, description,
          scrollView, title);
    }
    // Example: with title absent, id is R.id.title, and the message ends with the name that
    // getResourceName returns, of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
