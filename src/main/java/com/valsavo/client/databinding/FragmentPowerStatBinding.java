/*
 * Binds the power statistics layout, which holds three included sections and a progress indicator
 * under a FrameLayout root, each section wrapped in its own nested binding. bind finds each
 * included root by ID and binds it at once with the matching class. It builds the binding once the
 * progress indicator is also found. The first missing ID aborts with a NullPointerException
 * carrying its resource name.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;

public final class FragmentPowerStatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the next two hold nested bindings rather than views, so the child views of each
   * included section are reached through them.
   */
  @NonNull
  public final PlaceholderNoConnectionBinding errorPlaceholder;

  @NonNull
  public final LayoutPowerStatBinding layoutStats;

  @NonNull
  public final PlaceholderPowerStatisticsBinding placeholder;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentPowerStatBinding(@NonNull FrameLayout rootView,
      @NonNull PlaceholderNoConnectionBinding errorPlaceholder,
      @NonNull LayoutPowerStatBinding layoutStats,
      @NonNull PlaceholderPowerStatisticsBinding placeholder,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.errorPlaceholder = errorPlaceholder;
    this.layoutStats = layoutStats;
    this.placeholder = placeholder;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives the FrameLayout root rather
    // than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_power_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorPlaceholder;
      // A plain View is enough here, since only the nested bind needs the included layout's root.
      View errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup, so a failure inside
      // PlaceholderNoConnectionBinding.bind is raised before layout_stats is even looked up.
      PlaceholderNoConnectionBinding binding_errorPlaceholder = PlaceholderNoConnectionBinding.bind(errorPlaceholder);

      id = R.id.layout_stats;
      View layoutStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutStats == null) {
        break missingId;
      }
      LayoutPowerStatBinding binding_layoutStats = LayoutPowerStatBinding.bind(layoutStats);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderPowerStatisticsBinding binding_placeholder = PlaceholderPowerStatisticsBinding.bind(placeholder);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentPowerStatBinding((FrameLayout) rootView, binding_errorPlaceholder,
          binding_layoutStats, binding_placeholder, progress);
    }
    // For example, with placeholder missing, the two earlier nested bindings are created and
    // dropped, and the message ends with the name for R.id.placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
