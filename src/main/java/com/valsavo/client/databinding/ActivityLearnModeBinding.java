/*
 * Binds the learn mode screen's LinearLayout root to a progress indicator, a status text view and
 * the included toolbar, which is wrapped in its own ToolbarBinding. inflate expands
 * activity_learn_mode, and bind checks the three ids in order, throwing a NullPointerException
 * that names the first one missing.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ActivityLearnModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator learnModeProgress;

  @NonNull
  public final MaterialTextView learnModeStatus;

  /**
   * A nested binding rather than a view: bind finds the toolbar_include view, then lets
   * ToolbarBinding.bind look up the views inside it.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  private ActivityLearnModeBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator learnModeProgress,
      @NonNull MaterialTextView learnModeStatus, @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.learnModeProgress = learnModeProgress;
    this.learnModeStatus = learnModeStatus;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_learn_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnModeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.learnModeProgress;
      CircularProgressIndicator learnModeProgress = ViewBindings.findChildViewById(rootView, id);
      if (learnModeProgress == null) {
        break missingId;
      }

      id = R.id.learnModeStatus;
      MaterialTextView learnModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (learnModeStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      // The include is checked before it is bound, so ToolbarBinding.bind never receives null. A
      // missing include is reported under toolbar_include's resource name.
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarBinding toolbarIncludeBinding = ToolbarBinding.bind(toolbarInclude);

      // The root must be a LinearLayout. The cast runs only after all three lookups succeed, so
      // any other root type fails with ClassCastException rather than the missing-view exception.
      return new ActivityLearnModeBinding((LinearLayout) rootView, learnModeProgress,
          learnModeStatus, toolbarIncludeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
