/*
 * Gathers the profile screen's views (name, father's name, mobile number, national code, the
 * current and selectable deep well, the avatar image and action buttons) into final typed fields
 * on one object. Both inflate methods pass the inflated root to bind, which can also be called
 * directly on an existing tree. bind resolves each child by id in the order written, stopping at
 * the first one absent from the tree and throwing with that id's resource name. When every lookup
 * succeeds, the private constructor stores all twenty-two views, container being the root itself.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputLayout;

import ir.soldator.rishehkeshaverzan.R;

/**
 * Instances come only from bind, and all fields are final, so a binding always reflects the single
 * tree that was passed to bind.
 */
public final class ContainerFragmentProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot and also stored as container; both hold the one ConstraintLayout
   * passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  /**
   * Declared as plain Button, so any Button subclass under this id binds here, whereas
   * btnEditProfile and btnExitAccount must be MaterialButton.
   */
  @NonNull
  public final Button btnChooseAvatar;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final MaterialButton btnExitAccount;

  @NonNull
  public final Button btnGoToShop;

  @NonNull
  public final TextView changeDeepWell;

  @NonNull
  public final MaterialDivider changeDeepWellDivider;

  /**
   * Set from the root by a cast, not from an id lookup, so it is always the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currentDeepWell;

  /**
   * Typed TextInputLayout, the layout wrapper itself; the AutoCompleteTextView in this layout is
   * bound separately, as textItem.
   */
  @NonNull
  public final TextInputLayout deepWells;

  @NonNull
  public final TextView fatherName;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView lblCurrentDeepWell;

  @NonNull
  public final TextView lblFatherName;

  @NonNull
  public final TextView lblFullName;

  @NonNull
  public final TextView lblMobileNumber;

  @NonNull
  public final TextView lblNationalCode;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView nationalCode;

  @NonNull
  public final MaterialDivider profileDivider;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final AutoCompleteTextView textItem;

  /**
   * Only bind calls this, and it does so after every lookup has produced a view, so no argument is
   * null.
   */
  private ContainerFragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutUs, @NonNull Button btnChooseAvatar,
      @NonNull MaterialButton btnEditProfile, @NonNull MaterialButton btnExitAccount,
      @NonNull Button btnGoToShop, @NonNull TextView changeDeepWell,
      @NonNull MaterialDivider changeDeepWellDivider, @NonNull ConstraintLayout container,
      @NonNull TextView currentDeepWell, @NonNull TextInputLayout deepWells,
      @NonNull TextView fatherName, @NonNull TextView fullName, @NonNull TextView lblCurrentDeepWell,
      @NonNull TextView lblFatherName, @NonNull TextView lblFullName,
      @NonNull TextView lblMobileNumber, @NonNull TextView lblNationalCode,
      @NonNull TextView mobileNumber, @NonNull TextView nationalCode,
      @NonNull MaterialDivider profileDivider, @NonNull ImageView profileImage,
      @NonNull AutoCompleteTextView textItem) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.btnChooseAvatar = btnChooseAvatar;
    this.btnEditProfile = btnEditProfile;
    this.btnExitAccount = btnExitAccount;
    this.btnGoToShop = btnGoToShop;
    this.changeDeepWell = changeDeepWell;
    this.changeDeepWellDivider = changeDeepWellDivider;
    this.container = container;
    this.currentDeepWell = currentDeepWell;
    this.deepWells = deepWells;
    this.fatherName = fatherName;
    this.fullName = fullName;
    this.lblCurrentDeepWell = lblCurrentDeepWell;
    this.lblFatherName = lblFatherName;
    this.lblFullName = lblFullName;
    this.lblMobileNumber = lblMobileNumber;
    this.lblNationalCode = lblNationalCode;
    this.mobileNumber = mobileNumber;
    this.nationalCode = nationalCode;
    this.profileDivider = profileDivider;
    this.profileImage = profileImage;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes get no LayoutParams until the caller adds
   * the root to a ViewGroup.
   */
  @NonNull
  public static ContainerFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater returns the layout root, which
    // bind expects, rather than the parent. Passing parent still lets the root receive
    // LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.container_fragment_profile, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains every listed id. Checks go in the order
   * written, so when several views are missing, only the first, e.g. aboutUs before textItem, is
   * named.
   */
  @NonNull
  public static ContainerFragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break exits this block with id holding the lookup that failed, skipping the return so
    // execution reaches the throw after the block.
    missingId: {
      id = R.id.aboutUs;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.btnChooseAvatar;
      // The lookup's result is cast to the variable's type, so a view with this id that is not a
      // Button throws ClassCastException instead of taking the missing-view path.
      Button btnChooseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAvatar == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnExitAccount;
      MaterialButton btnExitAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnExitAccount == null) {
        break missingId;
      }

      id = R.id.btnGoToShop;
      Button btnGoToShop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToShop == null) {
        break missingId;
      }

      id = R.id.changeDeepWell;
      TextView changeDeepWell = ViewBindings.findChildViewById(rootView, id);
      if (changeDeepWell == null) {
        break missingId;
      }

      id = R.id.changeDeepWellDivider;
      MaterialDivider changeDeepWellDivider = ViewBindings.findChildViewById(rootView, id);
      if (changeDeepWellDivider == null) {
        break missingId;
      }

      // Does not touch id, so a lookup that fails afterward still reports its own id. A root of
      // any other class throws ClassCastException at this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currentDeepWell;
      TextView currentDeepWell = ViewBindings.findChildViewById(rootView, id);
      if (currentDeepWell == null) {
        break missingId;
      }

      id = R.id.deepWells;
      TextInputLayout deepWells = ViewBindings.findChildViewById(rootView, id);
      if (deepWells == null) {
        break missingId;
      }

      id = R.id.fatherName;
      TextView fatherName = ViewBindings.findChildViewById(rootView, id);
      if (fatherName == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.lblCurrentDeepWell;
      TextView lblCurrentDeepWell = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentDeepWell == null) {
        break missingId;
      }

      id = R.id.lblFatherName;
      TextView lblFatherName = ViewBindings.findChildViewById(rootView, id);
      if (lblFatherName == null) {
        break missingId;
      }

      id = R.id.lblFullName;
      TextView lblFullName = ViewBindings.findChildViewById(rootView, id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.lblMobileNumber;
      TextView lblMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblMobileNumber == null) {
        break missingId;
      }

      id = R.id.lblNationalCode;
      TextView lblNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (lblNationalCode == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.nationalCode;
      TextView nationalCode = ViewBindings.findChildViewById(rootView, id);
      if (nationalCode == null) {
        break missingId;
      }

      id = R.id.profileDivider;
      MaterialDivider profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textItem;
      AutoCompleteTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded. rootView and container get the same root object through
      // two separate casts.
      return new ContainerFragmentProfileBinding((ConstraintLayout) rootView, aboutUs,
          btnChooseAvatar, btnEditProfile, btnExitAccount, btnGoToShop, changeDeepWell,
          changeDeepWellDivider, container, currentDeepWell, deepWells, fatherName, fullName,
          lblCurrentDeepWell, lblFatherName, lblFullName, lblMobileNumber, lblNationalCode,
          mobileNumber, nationalCode, profileDivider, profileImage, textItem);
    }
    // getResourceName gives the full package:type/entry form of the failing id, e.g. ending in
    // id/profileImage when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time, so a layout that lacks a view is reported with its id name rather than
    // as a null field dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
