/*
 * Binds R.layout.fragment_notification, a tree rooted in a FrameLayout, and exposes its children
 * as typed fields. inflate inflates the layout and passes its root to bind, which looks up the
 * required children by id in a fixed order and throws NullPointerException naming the first one
 * missing. snackBar is optional: it is looked up but never checked, so that field may be null. The
 * root is exposed both through getRoot and as container.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.NoDevicesPlaceholder;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton calendarButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final CircularProgressIndicator clLoading;

  /**
   * This is the root view itself, filled by a cast in bind, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final NoDevicesPlaceholder placeholder;

  @NonNull
  public final SwipeRefreshLayout pushRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetFilters;

  @NonNull
  public final FloatingActionButton scrollToTopFab;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final ImageButton selectDeleteButton;

  /**
   * May be null when the bound tree has no view with this id; callers must check before using it.
   */
  @Nullable
  public final View snackBar;

  /**
   * Receives views already checked by bind; only snackBar may arrive null.
   */
  private FragmentNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton calendarButton, @NonNull MaterialButton cancelButton,
      @NonNull CircularProgressIndicator clLoading, @NonNull FrameLayout container,
      @NonNull MaterialButton filterButton, @NonNull ConstraintLayout loading,
      @NonNull NoDevicesPlaceholder placeholder, @NonNull SwipeRefreshLayout pushRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton resetFilters,
      @NonNull FloatingActionButton scrollToTopFab, @NonNull MaterialButton selectAllButton,
      @NonNull ImageButton selectDeleteButton, @Nullable View snackBar) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.cancelButton = cancelButton;
    this.clLoading = clLoading;
    this.container = container;
    this.filterButton = filterButton;
    this.loading = loading;
    this.placeholder = placeholder;
    this.pushRefreshLayout = pushRefreshLayout;
    this.recyclerView = recyclerView;
    this.resetFilters = resetFilters;
    this.scrollToTopFab = scrollToTopFab;
    this.selectAllButton = selectAllButton;
    this.selectDeleteButton = selectDeleteButton;
    this.snackBar = snackBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params and root stays the
    // layout root for bind; attaching happens below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first required view
    // that was null. For example, if calendar_button and cancel_button exist but cl_loading does
    // not, the error names cl_loading and no later view is checked.
    missingId: {
      id = R.id.calendar_button;
      MaterialButton calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      CircularProgressIndicator clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which searches below rootView, so it is cast
      // directly; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.filter_button;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.placeholder;
      NoDevicesPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.pushRefreshLayout;
      SwipeRefreshLayout pushRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_filters;
      MaterialButton resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      id = R.id.scroll_to_top_fab;
      FloatingActionButton scrollToTopFab = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopFab == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.select_delete_button;
      ImageButton selectDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteButton == null) {
        break missingId;
      }

      id = R.id.snack_bar;
      // No null check follows, so a missing snack_bar view does not fail the bind; the null is
      // stored in the @Nullable field.
      View snackBar = ViewBindings.findChildViewById(rootView, id);

      return new FragmentNotificationBinding((FrameLayout) rootView, calendarButton, cancelButton,
          clLoading, container, filterButton, loading, placeholder, pushRefreshLayout, recyclerView,
          resetFilters, scrollToTopFab, selectAllButton, selectDeleteButton, snackBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
