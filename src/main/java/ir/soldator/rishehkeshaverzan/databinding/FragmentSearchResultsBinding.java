/*
 * Holds fragment_search_results, whose root is a NestedScrollView holding a content container plus
 * loading and no-response sub-layouts. bind locates each of the three by id and wraps it in the
 * matching nested binding, so the fields hold bindings rather than raw views. A missing id ends in
 * a NullPointerException that names it.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentSearchResultsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which getRoot also returns, so callers can use scroll methods
   * without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ContainerFragmentSearchResultsBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentSearchResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerFragmentSearchResultsBinding containerFragment,
      @NonNull LoadingDialogBinding loading, @NonNull NoResponseDialogBinding notResponse) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.loading = loading;
    this.notResponse = notResponse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching goes through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // Each sub-binding is built right after its view is found, so a failure inside it stops bind
      // before the later ids are searched.
      ContainerFragmentSearchResultsBinding binding_containerFragment = ContainerFragmentSearchResultsBinding.bind(containerFragment);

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

      // The cast requires the root of the layout, or of any view passed to bind, to be a
      // NestedScrollView.
      return new FragmentSearchResultsBinding((NestedScrollView) rootView,
          binding_containerFragment, binding_loading, binding_notResponse);
    }
    // Reached only through a break; id then holds the last id set. For example, it is
    // R.id.notResponse when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
