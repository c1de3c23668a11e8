/*
 * Wraps the settings_scenario_button_add layout, a RelativeLayout containing a divider, an image
 * and a text, in a view binding. inflate builds the tree and hands its root to bind. bind looks up
 * divider, imageButton and textView13 in that order and returns a holder when all three are
 * present. Otherwise it throws a NullPointerException naming the first missing id, and the later
 * lookups are skipped.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SettingsScenarioButtonAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final MaterialTextView textView13;

  private SettingsScenarioButtonAddBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView imageButton,
      @NonNull MaterialTextView textView13) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageButton = imageButton;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScenarioButtonAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScenarioButtonAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so it still receives parent's layout params. It is
    // added afterwards when attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_scenario_button_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScenarioButtonAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // A divider that is missing ends the block at once, so imageButton and textView13 are not
      // searched.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // Each found view is cast by the generic return to the declared type. A view of another
      // class under this id throws ClassCastException.
      AppCompatImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.textView13;
      MaterialTextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all three children are found.
      return new SettingsScenarioButtonAddBinding((RelativeLayout) rootView, divider, imageButton,
          textView13);
    }
    // id still holds whichever lookup failed. For example, if the divider and image are present
    // but the text is not, the message names textView13.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
