/*
 * Binds the fragment_other_services layout to seven typed children: a WebView, a
 * SwipeRefreshLayout, a SpinKitView from the spinkit library, a nested ConstraintLayout, an
 * ImageView, a TextView and a Button. bind looks up the children one by one and stops at the first
 * one that is absent. Otherwise it passes all of them with the root into the private constructor.
 * inflate only produces the tree for bind. The binding keeps the references and sets up no
 * listeners or visibility itself.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentOtherServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final ImageView imgFail;

  /**
   * This is a ConstraintLayout distinct from the root, found by its own id; the root is reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutShowError;

  /**
   * SpinKitView comes from the com.github.ybq spinkit library, so both this field and the layout
   * depend on that library.
   */
  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtDisconnect;

  @NonNull
  public final WebView webView;

  /**
   * Parameter order matches the lookup order in bind and the field order, so a new view has to be
   * added in all three places.
   */
  private FragmentOtherServicesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTry,
      @NonNull ImageView imgFail, @NonNull ConstraintLayout layoutShowError,
      @NonNull SpinKitView spinKit, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtDisconnect, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.imgFail = imgFail;
    this.layoutShowError = layoutShowError;
    this.spinKit = spinKit;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtDisconnect = txtDisconnect;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherServicesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break carries out the id of the absent view. For
    // example, if btn_try and imgFail exist but layout_show_error does not, the exception names
    // layout_show_error and the four later ids are never checked.
    missingId: {
      id = R.id.btn_try;
      Button btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.layout_show_error;
      // findChildViewById searches the root's children but not the root itself. It therefore finds
      // this inner layout even though the root is also a ConstraintLayout.
      ConstraintLayout layoutShowError = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowError == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_disconnect;
      TextView txtDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnect == null) {
        break missingId;
      }

      id = R.id.web_view;
      // findChildViewById returns its result as whatever type the caller assigns. A view with this
      // id that is not a WebView fails here with ClassCastException, not with the missing-view
      // exception.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentOtherServicesBinding((ConstraintLayout) rootView, btnTry, imgFail,
          layoutShowError, spinKit, swipeRefreshLayout, txtDisconnect, webView);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
