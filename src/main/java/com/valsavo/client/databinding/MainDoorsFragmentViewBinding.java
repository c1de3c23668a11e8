package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * View binding for {@code R.layout.main_doors_fragment_view}.
 */
public final class MainDoorsFragmentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout viewDevicesPlaceholder;

  private MainDoorsFragmentViewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView text,
      @NonNull MaterialTextView title, @NonNull LinearLayout viewDevicesPlaceholder) {
    this.rootView = rootView;
    this.list = list;
    this.progressBar = progressBar;
    this.text = text;
    this.title = title;
    this.viewDevicesPlaceholder = viewDevicesPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.main_doors_fragment_view} without a parent.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainDoorsFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.main_doors_fragment_view}.
   *
   * @param parent Parent used for layout parameters and, if requested, as the view's parent.
   * @param attachToParent Whether the inflated view is added to {@code parent}.
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainDoorsFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; parent only supplies layout
    // parameters unless it is attached below.
    View root = inflater.inflate(R.layout.main_doors_fragment_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of {@code R.layout.main_doors_fragment_view} found under the given root.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainDoorsFragmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Short IDs such as list, text and title can be reused by other layouts, and each lookup
      // returns the first descendant found with the ID. A nested view reusing one of them that
      // comes earlier in the traversal would be bound instead of the intended view.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_devices_placeholder;
      LinearLayout viewDevicesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewDevicesPlaceholder == null) {
        break missingId;
      }

      // The cast runs only after all five lookups have succeeded. A missing view is reported
      // first, and a root of another type then throws ClassCastException.
      return new MainDoorsFragmentViewBinding((RelativeLayout) rootView, list, progressBar, text,
          title, viewDevicesPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
