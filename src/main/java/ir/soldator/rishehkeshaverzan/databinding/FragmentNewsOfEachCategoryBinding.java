/*
 * Binds the fragment_news_of_each_category layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up three required children by id, wraps
 * each one by calling its own binding's bind, and stores the three results with the root. The
 * fields are final, so the binding never changes after construction.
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

/**
 * The constructor is private, so instances come only from bind, and every field holds a nested
 * binding built from a view found under the root.
 */
public final class FragmentNewsOfEachCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerFragmentNewsOfEachCategoryBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentNewsOfEachCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerFragmentNewsOfEachCategoryBinding containerFragment,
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
  public static FragmentNewsOfEachCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsOfEachCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with false lets the root's layout parameters be built
    // for that parent. Attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news_of_each_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsOfEachCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id at the first view that was not found, and the code after the block names exactly that
    // view.
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so anything its bind throws surfaces
      // before loading is checked.
      ContainerFragmentNewsOfEachCategoryBinding binding_containerFragment = ContainerFragmentNewsOfEachCategoryBinding.bind(containerFragment);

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

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentNewsOfEachCategoryBinding((ConstraintLayout) rootView,
          binding_containerFragment, binding_loading, binding_notResponse);
    }
    // This line is only reached through a break. If the first two lookups succeed and the third
    // fails, the message names the notResponse id as package:id/notResponse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
