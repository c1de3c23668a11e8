/*
 * Binds the activity_roller_settings layout, whose LinearLayout root also serves as the container
 * field, plus one FrameLayout found by ID. inflate builds the tree and passes its root to bind,
 * which throws naming the ID if rootFr is not found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ActivityRollerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The only child looked up by ID, and so the only lookup that can stop the bind.
   */
  @NonNull
  public final FrameLayout rootFr;

  private ActivityRollerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout rootFr) {
    this.rootView = rootView;
    this.container = container;
    this.rootFr = rootFr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRollerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRollerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the returned view is the layout's root; addView below attaches it only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_roller_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRollerSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than by lookup, so container and getRoot refer to the
      // same object, and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rootFr;
      FrameLayout rootFr = ViewBindings.findChildViewById(rootView, id);
      if (rootFr == null) {
        break missingId;
      }

      return new ActivityRollerSettingsBinding((LinearLayout) rootView, container, rootFr);
    }
    // Only a missing rootFr reaches this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
