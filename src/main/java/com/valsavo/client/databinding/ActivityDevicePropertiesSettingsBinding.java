/*
 * Binds the activity_device_properties_settings layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up six required children by id and
 * passes them, with the root, to the private constructor. Callers get an instance only through
 * inflate or bind, then use getRoot as the content view and the public fields to reach the three
 * FrameLayout slots, the save button, the scroll view and the toolbar. Any absent child stops bind
 * with a NullPointerException naming that id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDevicePropertiesSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentFirst;

  @NonNull
  public final FrameLayout fragmentSecond;

  @NonNull
  public final FrameLayout fragmentThird;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityDevicePropertiesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentFirst, @NonNull FrameLayout fragmentSecond,
      @NonNull FrameLayout fragmentThird, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollView, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentFirst = fragmentFirst;
    this.fragmentSecond = fragmentSecond;
    this.fragmentThird = fragmentThird;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePropertiesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePropertiesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    // Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_properties_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePropertiesSettingsBinding bind(@NonNull View rootView) {
    // Lookups run in field order and id is overwritten before each one. When several children are
    // missing, for example both save_button and toolbar, only the first one reached, save_button,
    // is reported.
    int id;
    missingId: {
      id = R.id.fragment_first;
      FrameLayout fragmentFirst = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFirst == null) {
        break missingId;
      }

      id = R.id.fragment_second;
      FrameLayout fragmentSecond = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecond == null) {
        break missingId;
      }

      id = R.id.fragment_third;
      FrameLayout fragmentThird = ViewBindings.findChildViewById(rootView, id);
      if (fragmentThird == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDevicePropertiesSettingsBinding((ConstraintLayout) rootView,
          fragmentFirst, fragmentSecond, fragmentThird, saveButton, scrollView, toolbar);
    }
    // getResourceName gives the full name for the message, e.g.
    // "com.valsavo.client:id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
