/*
 * Binds the fragment_messages layout: an EditText with a send MaterialButton, a RecyclerView, a
 * circular progress indicator, and three TextViews plus a divider. bind checks all eight children
 * in the order they are declared and constructs the binding only when every one is found, so no
 * public field is null. inflate builds the tree, optionally adds it to a parent, and delegates to
 * bind. The binding only holds references; setting text, visibility or adapters is done by whoever
 * uses it.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so callers get Material-specific methods without a cast.
   */
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final TextView notData;

  @NonNull
  public final TextView notPermissionSend;

  @NonNull
  public final TextView noticesMessages;

  @NonNull
  public final MaterialDivider noticesMessagesDivider;

  /**
   * A CircularProgressIndicator, which gives access to its indicator-specific methods without
   * casting.
   */
  @NonNull
  public final CircularProgressIndicator progressRefresh;

  /**
   * The list view; an adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance passes the eight null checks in bind first.
   */
  private FragmentMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull EditText edtMessage, @NonNull TextView notData,
      @NonNull TextView notPermissionSend, @NonNull TextView noticesMessages,
      @NonNull MaterialDivider noticesMessagesDivider,
      @NonNull CircularProgressIndicator progressRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtMessage = edtMessage;
    this.notData = notData;
    this.notPermissionSend = notPermissionSend;
    this.noticesMessages = noticesMessages;
    this.noticesMessagesDivider = noticesMessagesDivider;
    this.progressRefresh = progressRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is this layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends in an exception naming its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it names the view that was not found;
      // if edtMessage and recyclerView are both missing, the message names edtMessage, which is
      // checked first.
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.notPermissionSend;
      TextView notPermissionSend = ViewBindings.findChildViewById(rootView, id);
      if (notPermissionSend == null) {
        break missingId;
      }

      id = R.id.noticesMessages;
      TextView noticesMessages = ViewBindings.findChildViewById(rootView, id);
      if (noticesMessages == null) {
        break missingId;
      }

      id = R.id.noticesMessagesDivider;
      MaterialDivider noticesMessagesDivider = ViewBindings.findChildViewById(rootView, id);
      if (noticesMessagesDivider == null) {
        break missingId;
      }

      id = R.id.progressRefresh;
      CircularProgressIndicator progressRefresh = ViewBindings.findChildViewById(rootView, id);
      if (progressRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentMessagesBinding((ConstraintLayout) rootView, btnSend, edtMessage, notData,
          notPermissionSend, noticesMessages, noticesMessagesDivider, progressRefresh,
          recyclerView);
    }
    // For a missing divider this yields e.g.
    // "ir.soldator.rishehkeshaverzan:id/noticesMessagesDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
