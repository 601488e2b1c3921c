/*
 * Holds typed references to the views of the fragment_add_farmer_system_well layout: a button, a
 * title TextView, two ConstraintLayouts, and four Material text fields, each paired with its
 * TextInputLayout. Callers get an instance either from inflate, which builds the layout and hands
 * its root to bind, or from bind on a view tree they already have. bind looks up every child by ID
 * in a fixed order and builds the object only when all twelve are found, so each public field is
 * non-null for the life of the binding. No field changes after construction.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentAddFarmerSystemWellBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFarmer;

  @NonNull
  public final ConstraintLayout constraintLayoutAddFarmerWell;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputEditText hour;

  @NonNull
  public final ConstraintLayout layoutAddFarmerWell;

  @NonNull
  public final TextInputLayout layoutFullName;

  @NonNull
  public final TextInputLayout layoutHour;

  @NonNull
  public final TextInputLayout layoutMin;

  @NonNull
  public final TextInputLayout layoutMobileNumber;

  @NonNull
  public final TextInputEditText min;

  @NonNull
  public final TextInputEditText mobileNumber;

  @NonNull
  public final TextView textAddFarmerWell;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentAddFarmerSystemWellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFarmer, @NonNull ConstraintLayout constraintLayoutAddFarmerWell,
      @NonNull TextInputEditText fullName, @NonNull TextInputEditText hour,
      @NonNull ConstraintLayout layoutAddFarmerWell, @NonNull TextInputLayout layoutFullName,
      @NonNull TextInputLayout layoutHour, @NonNull TextInputLayout layoutMin,
      @NonNull TextInputLayout layoutMobileNumber, @NonNull TextInputEditText min,
      @NonNull TextInputEditText mobileNumber, @NonNull TextView textAddFarmerWell) {
    this.rootView = rootView;
    this.btnAddFarmer = btnAddFarmer;
    this.constraintLayoutAddFarmerWell = constraintLayoutAddFarmerWell;
    this.fullName = fullName;
    this.hour = hour;
    this.layoutAddFarmerWell = layoutAddFarmerWell;
    this.layoutFullName = layoutFullName;
    this.layoutHour = layoutHour;
    this.layoutMin = layoutMin;
    this.layoutMobileNumber = layoutMobileNumber;
    this.min = min;
    this.mobileNumber = mobileNumber;
    this.textAddFarmerWell = textAddFarmerWell;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to reach
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFarmerSystemWellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is the view the root is added
   * to.
   */
  @NonNull
  public static FragmentAddFarmerSystemWellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // parent's type, and leaves the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_add_farmer_system_well, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as a caller-supplied one, so a layout
    // that lacks a child fails here.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all twelve IDs; the cast at the end throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentAddFarmerSystemWellBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends in an exception naming its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. With
      // hour and min both absent, the break happens at hour, and the message names hour.
      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddFarmerWell;
      ConstraintLayout constraintLayoutAddFarmerWell = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddFarmerWell == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.hour;
      TextInputEditText hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.layoutAddFarmerWell;
      ConstraintLayout layoutAddFarmerWell = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFarmerWell == null) {
        break missingId;
      }

      id = R.id.layoutFullName;
      TextInputLayout layoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullName == null) {
        break missingId;
      }

      id = R.id.layoutHour;
      TextInputLayout layoutHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutHour == null) {
        break missingId;
      }

      id = R.id.layoutMin;
      TextInputLayout layoutMin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMin == null) {
        break missingId;
      }

      id = R.id.layoutMobileNumber;
      TextInputLayout layoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.min;
      TextInputEditText min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextInputEditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.textAddFarmerWell;
      TextView textAddFarmerWell = ViewBindings.findChildViewById(rootView, id);
      if (textAddFarmerWell == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so every constructor argument is
      // non-null.
      return new FragmentAddFarmerSystemWellBinding((ConstraintLayout) rootView, btnAddFarmer,
          constraintLayoutAddFarmerWell, fullName, hour, layoutAddFarmerWell, layoutFullName,
          layoutHour, layoutMin, layoutMobileNumber, min, mobileNumber, textAddFarmerWell);
    }
    // Gives the full resource name, e.g. "ir.soldator.rishehkeshaverzan:id/hour" when the
    // hour field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
