/*
 * Binds the fragment_add_farmer_circuit layout, exposing four text input fields (fullName,
 * mobileNumber, hour, min), their four TextInputLayout wrappers, a button, a nested
 * ConstraintLayout and a TextView. inflate builds the tree from the layout and passes its root to
 * bind. bind resolves all eleven children by id and stops at the first absent one with a
 * NullPointerException naming it. Only a fully resolved set reaches the private constructor, so
 * every public field of a returned binding refers to a view inside that one tree.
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

public final class FragmentAddFarmerCircuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFarmer;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputEditText hour;

  /**
   * Found by a child lookup, so this is a descendant of rootView and never the root itself, unlike
   * the container fields of the dialog bindings.
   */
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

  private FragmentAddFarmerCircuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFarmer, @NonNull TextInputEditText fullName,
      @NonNull TextInputEditText hour, @NonNull ConstraintLayout layoutAddFarmerWell,
      @NonNull TextInputLayout layoutFullName, @NonNull TextInputLayout layoutHour,
      @NonNull TextInputLayout layoutMin, @NonNull TextInputLayout layoutMobileNumber,
      @NonNull TextInputEditText min, @NonNull TextInputEditText mobileNumber,
      @NonNull TextView textAddFarmerWell) {
    this.rootView = rootView;
    this.btnAddFarmer = btnAddFarmer;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFarmerCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root's layout_ attributes from the XML are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFarmerCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here. The false flag keeps the returned view
    // as the layout's root so bind can cast it. Attaching happens afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_farmer_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFarmerCircuitBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups follow, and their order decides which id is reported when several are
      // absent. For example, with btnAddFarmer and fullName both gone, only btnAddFarmer is named.
      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // The ids hour, min, layoutHour and layoutMin are also used by the watering time dialog.
      // Each lookup is scoped to this rootView, so the shared names do not clash.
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

      // Every local here is non-null by the checks above; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentAddFarmerCircuitBinding((ConstraintLayout) rootView, btnAddFarmer, fullName,
          hour, layoutAddFarmerWell, layoutFullName, layoutHour, layoutMin, layoutMobileNumber, min,
          mobileNumber, textAddFarmerWell);
    }
    // The exception is thrown instead of returning null, so callers of bind or inflate never
    // receive a binding with unset fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
