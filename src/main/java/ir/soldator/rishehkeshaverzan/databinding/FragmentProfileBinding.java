/*
 * Holds the fragment_profile layout: its root ConstraintLayout and three included sub-layouts.
 * Each sub-layout is found by id and passed to its own binding's bind, so callers reach nested
 * views through containerFragment, loading and notResponse. The inflate overloads inflate the
 * layout and delegate to bind. bind checks the three ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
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

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built from the view under R.id.containerFragment, not the raw view.
   */
  @NonNull
  public final ContainerFragmentProfileBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerFragmentProfileBinding containerFragment,
      @NonNull LoadingDialogBinding loading, @NonNull NoResponseDialogBinding notResponse) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.loading = loading;
    this.notResponse = notResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. The inflater only borrows it for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws surfaces before
      // loading and notResponse are checked.
      ContainerFragmentProfileBinding binding_containerFragment = ContainerFragmentProfileBinding.bind(containerFragment);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingDialogBinding binding_loading = LoadingDialogBinding.bind(loading);

      id = R.id.notResponse;
      View notResponse = ViewBindings.findChildViewById(rootView, id);
      if (notResponse == null) {
        break missingId;
      }
      NoResponseDialogBinding binding_notResponse = NoResponseDialogBinding.bind(notResponse);

      // The cast assumes the root is a ConstraintLayout; any other root type makes this throw
      // ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    // id is the last value assigned before the break, so the message names the view that was
    // missing. For example, it names R.id.loading when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
