/*
 * Binds the fragment_priority_list layout to five children under a ConstraintLayout root: two
 * TextViews, a MaterialDivider, a RecyclerView and an ExtendedFloatingActionButton. inflate builds
 * the tree and passes its root to bind. bind finds the five children by id in order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find.
 */
package ir.soldator.rishehkeshaverzan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.soldator.rishehkeshaverzan.R;

public final class FragmentPriorityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This uses the same id name, circuitOperation, as a TextView in FragmentPastCircuitBinding, so
   * R.id.circuitOperation is one shared constant. Each binding searches only under its own root.
   */
  @NonNull
  public final TextView circuitOperation;

  @NonNull
  public final MaterialDivider priorityListDivider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ExtendedFloatingActionButton comes from Material Components; this binding attaches no click
   * handler to it.
   */
  @NonNull
  public final ExtendedFloatingActionButton saveList;

  @NonNull
  public final TextView txtHelp;

  /**
   * Argument order follows the lookup order in bind; the constructor performs no checks of its
   * own.
   */
  private FragmentPriorityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circuitOperation, @NonNull MaterialDivider priorityListDivider,
      @NonNull RecyclerView recyclerView, @NonNull ExtendedFloatingActionButton saveList,
      @NonNull TextView txtHelp) {
    this.rootView = rootView;
    this.circuitOperation = circuitOperation;
    this.priorityListDivider = priorityListDivider;
    this.recyclerView = recyclerView;
    this.saveList = saveList;
    this.txtHelp = txtHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriorityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriorityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand below means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_priority_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriorityListBinding bind(@NonNull View rootView) {
    int id;
    // For example, if recyclerView is missing, id is R.id.recyclerView at the break, so saveList
    // and txtHelp are never looked up and the message names recyclerView.
    missingId: {
      id = R.id.circuitOperation;
      TextView circuitOperation = ViewBindings.findChildViewById(rootView, id);
      if (circuitOperation == null) {
        break missingId;
      }

      id = R.id.priorityListDivider;
      MaterialDivider priorityListDivider = ViewBindings.findChildViewById(rootView, id);
      if (priorityListDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveList;
      ExtendedFloatingActionButton saveList = ViewBindings.findChildViewById(rootView, id);
      if (saveList == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentPriorityListBinding((ConstraintLayout) rootView, circuitOperation,
          priorityListDivider, recyclerView, saveList, txtHelp);
    }
    // Reached only by a break. getResourceName turns id into a package:id/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
