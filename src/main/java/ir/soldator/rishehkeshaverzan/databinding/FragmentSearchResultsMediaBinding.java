/*
 * Holds fragment_search_results_media, a NestedScrollView root with a media results container and
 * shared loading and no-response sub-layouts. Creation always ends in bind, whether through
 * inflate or directly. bind searches the three ids in order, turns each found view into its nested
 * binding, and throws a NullPointerException naming the first id absent.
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

public final class FragmentSearchResultsMediaBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the same NestedScrollView type, so no cast is needed by callers.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ContainerFragmentSearchResultsMediaBinding containerFragment;

  @NonNull
  public final LoadingDialogBinding loading;

  @NonNull
  public final NoResponseDialogBinding notResponse;

  private FragmentSearchResultsMediaBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerFragmentSearchResultsMediaBinding containerFragment,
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
  public static FragmentSearchResultsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. addView does the attaching and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_search_results_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerFragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }
      // Built before loading is searched, so an error from this nested bind propagates ahead of
      // any missing-view check for the later ids.
      ContainerFragmentSearchResultsMediaBinding binding_containerFragment = ContainerFragmentSearchResultsMediaBinding.bind(containerFragment);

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

      // Casting means bind accepts only a NestedScrollView root; a different root class throws
      // ClassCastException here, after all lookups succeeded.
      return new FragmentSearchResultsMediaBinding((NestedScrollView) rootView,
          binding_containerFragment, binding_loading, binding_notResponse);
    }
    // Example: if containerFragment and loading are found but notResponse is not, id is
    // R.id.notResponse. Its full resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
