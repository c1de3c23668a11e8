/*
 * Binds the fragment_faq_directiories layout, whose root is a LinearLayout, to a
 * ValsavoBottomActionBar, a FrameLayout container and a divider. inflate creates the view tree and
 * always returns through bind. bind looks up the three children in order and constructs the
 * binding only if every one exists, which keeps the public fields non-null.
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

import com.google.android.material.divider.MaterialDivider;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoBottomActionBar;

public final class FragmentFaqDirectioriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValsavoBottomActionBar bottomActionBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialDivider divider;

  private FragmentFaqDirectioriesBinding(@NonNull LinearLayout rootView,
      @NonNull ValsavoBottomActionBar bottomActionBar, @NonNull FrameLayout container,
      @NonNull MaterialDivider divider) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqDirectioriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqDirectioriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root gets params suited to parent without being added. The
    // branch below adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_faq_directiories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqDirectioriesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup exits the block at once. Children later in the order are then not
    // looked up at all.
    missingId: {
      id = R.id.bottom_action_bar;
      ValsavoBottomActionBar bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a different root type throws
      // ClassCastException. The container FrameLayout is a child found by ID, not the root.
      return new FragmentFaqDirectioriesBinding((LinearLayout) rootView, bottomActionBar, container,
          divider);
    }
    // The name comes from the ID that failed last, for example R.id.container when that child is
    // absent, giving a readable message instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
