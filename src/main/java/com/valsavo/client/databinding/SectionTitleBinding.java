/*
 * Wraps the section_title layout in a view binding. inflate builds the view tree and passes its
 * root to bind, which casts the root, looks up the tvOut child and returns an object holding both,
 * or throws an exception that names the missing id. The root LinearLayout is exposed twice: as
 * getRoot and as container.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView tvOut;

  private SectionTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull MaterialTextView tvOut) {
    this.rootView = rootView;
    this.container = container;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root still takes layout params from parent. When
    // attachToParent is true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root doubles as container, so a root that is not a LinearLayout fails here with a
      // ClassCastException before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvOut;
      MaterialTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      return new SectionTitleBinding((LinearLayout) rootView, container, tvOut);
    }
    // Reached only through a break. getResourceName turns the id that failed into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
