package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.NoDevicesPlaceholder;

/**
 * View binding for {@code R.layout.main_cameras_fragment_view}. {@link #linearLayout} is the
 * root view itself.
 */
public final class MainCamerasFragmentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cameras;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final NoDevicesPlaceholder placeholder;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private MainCamerasFragmentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cameras, @NonNull RelativeLayout linearLayout,
      @NonNull NoDevicesPlaceholder placeholder, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.cameras = cameras;
    this.linearLayout = linearLayout;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.main_cameras_fragment_view} without a parent.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainCamerasFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.main_cameras_fragment_view}.
   *
   * @param parent Parent used for layout parameters and, if requested, as the view's parent.
   * @param attachToParent Whether the inflated view is added to {@code parent}.
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainCamerasFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; parent only supplies layout
    // parameters unless it is attached below.
    View root = inflater.inflate(R.layout.main_cameras_fragment_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of {@code R.layout.main_cameras_fragment_view} found under the given root.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainCamerasFragmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.cameras;
      RecyclerView cameras = ViewBindings.findChildViewById(rootView, id);
      if (cameras == null) {
        break missingId;
      }

      // This field is the root itself, so there is no lookup and the ID variable is left
      // unchanged. The search covers only views below the root and would not find it. The cast
      // throws ClassCastException for a root of another type, before placeholder and progress bar
      // are looked up.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      id = R.id.placeholder;
      NoDevicesPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // linearLayout and the root field refer to the same view.
      return new MainCamerasFragmentViewBinding((RelativeLayout) rootView, cameras, linearLayout,
          placeholder, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
