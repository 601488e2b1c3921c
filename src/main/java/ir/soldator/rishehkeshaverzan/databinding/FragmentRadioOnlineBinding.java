/*
 * Holds the fragment_radio_online layout, which exposes no child views, so the holder keeps only
 * its root ConstraintLayout.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentRadioOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRadioOnlineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params. addView then attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioOnlineBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so the only check is on the root itself, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated or supplied root to be a ConstraintLayout.
    return new FragmentRadioOnlineBinding((ConstraintLayout) rootView);
  }
}
