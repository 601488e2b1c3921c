/*
 * Wraps the fragment_news layout: a ConstraintLayout root with three included layouts for the
 * content, a loading view and a no-response view. bind locates each include by ID and binds it
 * with its own binding class, so the public fields are nested bindings. inflate inflates the
 * layout, attaches it only on request, and passes the root to bind.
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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by ContainerFragmentNewsBinding.bind; inner views of the include are
   * reached through it.
   */
  @NonNull
  public final ContainerFragmentNewsBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerFragmentNewsBinding containerFragment,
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
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only shapes layout params here; it receives the view below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // Binding each include immediately means a child missing inside the container throws from
      // its own bind before loading is checked.
      ContainerFragmentNewsBinding binding_containerFragment = ContainerFragmentNewsBinding.bind(containerFragment);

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

      // Reached only when all three includes were found and bound; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentNewsBinding((ConstraintLayout) rootView, binding_containerFragment,
          binding_loading, binding_notResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
