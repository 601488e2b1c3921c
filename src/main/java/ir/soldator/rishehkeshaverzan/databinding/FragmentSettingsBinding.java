/*
 * Holds the fragment_settings form under a ConstraintLayout root: a submit Button, three
 * TextInputEditText fields, three TextInputLayout views, five TextViews and a MaterialDivider.
 * Both inflate overloads hand the inflated root to bind. bind searches for thirteen ids one after
 * another and either fills every public field or throws a NullPointerException for the first id it
 * cannot find. Instances are built only there, and every field is final, so a holder always refers
 * to one fixed set of views.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The edit text and each TextInputLayout are looked up separately by id; this class does not
   * check that one contains the other.
   */
  @NonNull
  public final TextInputEditText firstCallHour;

  @NonNull
  public final TextInputEditText firstSmsHour;

  @NonNull
  public final TextInputLayout layoutFirstCallHour;

  @NonNull
  public final TextInputLayout layoutFirstSmsHour;

  @NonNull
  public final TextInputLayout layoutSecondSmsHour;

  @NonNull
  public final TextView lblFirstCall;

  @NonNull
  public final TextView lblFirstSms;

  @NonNull
  public final TextView lblSecondSms;

  @NonNull
  public final TextInputEditText secondSmsHour;

  @NonNull
  public final TextView settingDeepWell;

  @NonNull
  public final MaterialDivider settingDeepWellDivider;

  @NonNull
  public final TextView textTip;

  /**
   * Parameters follow the same order as the lookups in bind and the field declarations. Adding a
   * view means changing the field, this parameter list, the assignment and the lookup sequence
   * together.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextInputEditText firstCallHour, @NonNull TextInputEditText firstSmsHour,
      @NonNull TextInputLayout layoutFirstCallHour, @NonNull TextInputLayout layoutFirstSmsHour,
      @NonNull TextInputLayout layoutSecondSmsHour, @NonNull TextView lblFirstCall,
      @NonNull TextView lblFirstSms, @NonNull TextView lblSecondSms,
      @NonNull TextInputEditText secondSmsHour, @NonNull TextView settingDeepWell,
      @NonNull MaterialDivider settingDeepWellDivider, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.firstCallHour = firstCallHour;
    this.firstSmsHour = firstSmsHour;
    this.layoutFirstCallHour = layoutFirstCallHour;
    this.layoutFirstSmsHour = layoutFirstSmsHour;
    this.layoutSecondSmsHour = layoutSecondSmsHour;
    this.lblFirstCall = lblFirstCall;
    this.lblFirstSms = lblFirstSms;
    this.lblSecondSms = lblSecondSms;
    this.secondSmsHour = secondSmsHour;
    this.settingDeepWell = settingDeepWell;
    this.settingDeepWellDivider = settingDeepWellDivider;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while passing parent keeps the root's layout params. The
    // optional addView after it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. Views after it are never
    // searched, so one failure reports only one missing id even if several are absent.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.firstCallHour;
      TextInputEditText firstCallHour = ViewBindings.findChildViewById(rootView, id);
      if (firstCallHour == null) {
        break missingId;
      }

      id = R.id.firstSmsHour;
      TextInputEditText firstSmsHour = ViewBindings.findChildViewById(rootView, id);
      if (firstSmsHour == null) {
        break missingId;
      }

      id = R.id.layoutFirstCallHour;
      // Assigning to TextInputLayout inserts a cast, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      TextInputLayout layoutFirstCallHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstCallHour == null) {
        break missingId;
      }

      id = R.id.layoutFirstSmsHour;
      TextInputLayout layoutFirstSmsHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstSmsHour == null) {
        break missingId;
      }

      id = R.id.layoutSecondSmsHour;
      TextInputLayout layoutSecondSmsHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondSmsHour == null) {
        break missingId;
      }

      id = R.id.lblFirstCall;
      TextView lblFirstCall = ViewBindings.findChildViewById(rootView, id);
      if (lblFirstCall == null) {
        break missingId;
      }

      id = R.id.lblFirstSms;
      TextView lblFirstSms = ViewBindings.findChildViewById(rootView, id);
      if (lblFirstSms == null) {
        break missingId;
      }

      id = R.id.lblSecondSms;
      TextView lblSecondSms = ViewBindings.findChildViewById(rootView, id);
      if (lblSecondSms == null) {
        break missingId;
      }

      id = R.id.secondSmsHour;
      // Same lookup pattern as the other two edit texts, but this one is searched after the three
      // labels, matching the constructor's order.
      TextInputEditText secondSmsHour = ViewBindings.findChildViewById(rootView, id);
      if (secondSmsHour == null) {
        break missingId;
      }

      id = R.id.settingDeepWell;
      TextView settingDeepWell = ViewBindings.findChildViewById(rootView, id);
      if (settingDeepWell == null) {
        break missingId;
      }

      id = R.id.settingDeepWellDivider;
      // As with the other typed lookups, a non-divider view under this id fails on the cast rather
      // than reaching the null check.
      MaterialDivider settingDeepWellDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingDeepWellDivider == null) {
        break missingId;
      }

      id = R.id.textTip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // Three arguments are TextInputEditText and five are TextView, so swapping two of the same
      // type still compiles and binds the wrong view to a field. The order must match the
      // constructor's parameters.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnSubmit, firstCallHour,
          firstSmsHour, layoutFirstCallHour, layoutFirstSmsHour, layoutSecondSmsHour, lblFirstCall,
          lblFirstSms, lblSecondSms, secondSmsHour, settingDeepWell, settingDeepWellDivider,
          textTip);
    }
    // Example: with every view up to lblSecondSms present and secondSmsHour absent, the break
    // leaves id at R.id.secondSmsHour. The message is the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
