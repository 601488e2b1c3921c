/*
 * Gives typed, non-null access to twenty-one views of the fragment_support layout under a
 * NestedScrollView root. These are text views with their dividers, three buttons, an image view,
 * eight LinearLayoutCompat rows and a RecyclerView. inflate builds the view tree and delegates to
 * bind. bind looks up each view by id in the same alphabetical order as the fields and constructor
 * parameters, and passes them to the private constructor only when every lookup succeeds. A single
 * missing id ends the lookups and becomes a NullPointerException naming that id.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as NestedScrollView so callers
   * need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields are final and set once in the constructor, so callers read views directly
   * without further findViewById calls.
   */
  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final MaterialDivider aboutUsDivider;

  @NonNull
  public final Button btnCallSupport;

  @NonNull
  public final Button btnSendMessageSupport;

  @NonNull
  public final Button btnSite;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final MaterialDivider contactSupportDivider;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final LinearLayoutCompat layoutActivityArea;

  @NonNull
  public final LinearLayoutCompat layoutAddress1;

  @NonNull
  public final LinearLayoutCompat layoutAddress2;

  @NonNull
  public final LinearLayoutCompat layoutCompanyName;

  @NonNull
  public final LinearLayoutCompat layoutPhone;

  @NonNull
  public final LinearLayoutCompat layoutRegistrationNumber;

  @NonNull
  public final LinearLayoutCompat layoutSocialMedia;

  @NonNull
  public final LinearLayoutCompat layoutWebsite;

  @NonNull
  public final TextView messages;

  @NonNull
  public final MaterialDivider messagesDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtAboutUs;

  @NonNull
  public final TextView versionApp;

  /**
   * Parameters are positional and many share a type, e.g. eight LinearLayoutCompat in a row, so a
   * reordered argument list still compiles but puts views in the wrong fields.
   */
  private FragmentSupportBinding(@NonNull NestedScrollView rootView, @NonNull TextView aboutUs,
      @NonNull MaterialDivider aboutUsDivider, @NonNull Button btnCallSupport,
      @NonNull Button btnSendMessageSupport, @NonNull Button btnSite,
      @NonNull TextView contactSupport, @NonNull MaterialDivider contactSupportDivider,
      @NonNull ImageView instagramIcon, @NonNull LinearLayoutCompat layoutActivityArea,
      @NonNull LinearLayoutCompat layoutAddress1, @NonNull LinearLayoutCompat layoutAddress2,
      @NonNull LinearLayoutCompat layoutCompanyName, @NonNull LinearLayoutCompat layoutPhone,
      @NonNull LinearLayoutCompat layoutRegistrationNumber,
      @NonNull LinearLayoutCompat layoutSocialMedia, @NonNull LinearLayoutCompat layoutWebsite,
      @NonNull TextView messages, @NonNull MaterialDivider messagesDivider,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtAboutUs,
      @NonNull TextView versionApp) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUsDivider = aboutUsDivider;
    this.btnCallSupport = btnCallSupport;
    this.btnSendMessageSupport = btnSendMessageSupport;
    this.btnSite = btnSite;
    this.contactSupport = contactSupport;
    this.contactSupportDivider = contactSupportDivider;
    this.instagramIcon = instagramIcon;
    this.layoutActivityArea = layoutActivityArea;
    this.layoutAddress1 = layoutAddress1;
    this.layoutAddress2 = layoutAddress2;
    this.layoutCompanyName = layoutCompanyName;
    this.layoutPhone = layoutPhone;
    this.layoutRegistrationNumber = layoutRegistrationNumber;
    this.layoutSocialMedia = layoutSocialMedia;
    this.layoutWebsite = layoutWebsite;
    this.messages = messages;
    this.messagesDivider = messagesDivider;
    this.recyclerView = recyclerView;
    this.txtAboutUs = txtAboutUs;
    this.versionApp = versionApp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind and its root
    // cast need. Attaching to a non-null parent is then done by hand.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aboutUs;
      // findChildViewById is generic, so its result is cast to the local's type. A view with this
      // id but of another class throws ClassCastException here rather than yielding null.
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.aboutUsDivider;
      MaterialDivider aboutUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsDivider == null) {
        break missingId;
      }

      // Buttons are looked up the same way as text views and only their declared type differs. If
      // the layout changes this widget's class, the field type must change with it.
      id = R.id.btnCallSupport;
      Button btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.btnSendMessageSupport;
      Button btnSendMessageSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessageSupport == null) {
        break missingId;
      }

      id = R.id.btnSite;
      Button btnSite = ViewBindings.findChildViewById(rootView, id);
      if (btnSite == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.contactSupportDivider;
      MaterialDivider contactSupportDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportDivider == null) {
        break missingId;
      }

      // The id is spelled with underscores while the field is instagramIcon, and the same holds
      // for the layout_ ids below. Search resources by the underscored spelling.
      id = R.id.instagram_icon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.layout_activity_area;
      LinearLayoutCompat layoutActivityArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityArea == null) {
        break missingId;
      }

      // layout_address_1 and layout_address_2 map to layoutAddress1 and layoutAddress2, keeping
      // the digit suffix.
      id = R.id.layout_address_1;
      LinearLayoutCompat layoutAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress1 == null) {
        break missingId;
      }

      id = R.id.layout_address_2;
      LinearLayoutCompat layoutAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress2 == null) {
        break missingId;
      }

      id = R.id.layout_company_name;
      LinearLayoutCompat layoutCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyName == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayoutCompat layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_registration_number;
      LinearLayoutCompat layoutRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.layout_social_media;
      LinearLayoutCompat layoutSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialMedia == null) {
        break missingId;
      }

      id = R.id.layout_website;
      LinearLayoutCompat layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.messagesDivider;
      MaterialDivider messagesDivider = ViewBindings.findChildViewById(rootView, id);
      if (messagesDivider == null) {
        break missingId;
      }

      // Example: if every view up to messagesDivider is found but this one is not, the block
      // breaks with id set to R.id.recyclerView and the exception names that id. txtAboutUs and
      // versionApp are never looked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtAboutUs;
      TextView txtAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUs == null) {
        break missingId;
      }

      id = R.id.versionApp;
      TextView versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly: the root, then the
      // twenty-one views.
      return new FragmentSupportBinding((NestedScrollView) rootView, aboutUs, aboutUsDivider,
          btnCallSupport, btnSendMessageSupport, btnSite, contactSupport, contactSupportDivider,
          instagramIcon, layoutActivityArea, layoutAddress1, layoutAddress2, layoutCompanyName,
          layoutPhone, layoutRegistrationNumber, layoutSocialMedia, layoutWebsite, messages,
          messagesDivider, recyclerView, txtAboutUs, versionApp);
    }
    // Runs only after a break, because a fully successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
