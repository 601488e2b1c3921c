/*
 * Binds no_access_dialog, whose ConstraintLayout root holds a LoadingButton, a phoneNumber
 * TextInputEditText, a phoneNumberLayout TextInputLayout and a StyledPlayerView. bind looks up
 * btnSubmitRequest, phoneNumber, phoneNumberLayout and playerView by id, in that order. It throws
 * a NullPointerException naming the first one missing. The root is not looked up: it is cast and
 * stored twice, as rootView and as containerNoResponse. FragmentWaterBinding.bind calls this bind
 * on its notAccess include.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

import stubs.widget.LoadingButton;

public final class NoAccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnSubmitRequest;

  /**
   * This is the same object as rootView: it is the cast root, not a child found by lookup.
   */
  @NonNull
  public final ConstraintLayout containerNoResponse;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final StyledPlayerView playerView;

  private NoAccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnSubmitRequest, @NonNull ConstraintLayout containerNoResponse,
      @NonNull TextInputEditText phoneNumber, @NonNull TextInputLayout phoneNumberLayout,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.btnSubmitRequest = btnSubmitRequest;
    this.containerNoResponse = containerNoResponse;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own root as the view bind receives. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.no_access_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmitRequest;
      LoadingButton btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once btnSubmitRequest has been found.
      ConstraintLayout containerNoResponse = (ConstraintLayout) rootView;

      id = R.id.phoneNumber;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The binding only holds this player view; no player is attached to it here.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new NoAccessDialogBinding((ConstraintLayout) rootView, btnSubmitRequest,
          containerNoResponse, phoneNumber, phoneNumberLayout, playerView);
    }
    // id holds the last lookup assigned. For example, a missing playerView leaves id as
    // R.id.playerView, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
