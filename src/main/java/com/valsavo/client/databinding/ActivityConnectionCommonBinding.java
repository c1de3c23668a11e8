/*
 * Binds the activity_connection_common layout, a ConstraintLayout root with a name field, its
 * clear icon, a device icon, help text, a complete button, an included divider and a
 * ValsavoToolbar. The inflate overloads inflate the layout and hand its root to bind. bind checks
 * seven ids in a fixed order and wraps the included divider in a DividerLineNoOffsetBinding. It
 * builds the binding only when every lookup succeeds and otherwise throws, naming the first absent
 * id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityConnectionCommonBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearName;

  @NonNull
  public final MaterialButton completeBtn;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final TextInputEditText deviceName;

  @NonNull
  public final MaterialTextView helpInfo;

  /**
   * Holds the divider include's own binding, built in bind from the view under R.id.input_divider.
   */
  @NonNull
  public final DividerLineNoOffsetBinding inputDivider;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityConnectionCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearName, @NonNull MaterialButton completeBtn,
      @NonNull AppCompatImageView deviceIcon, @NonNull TextInputEditText deviceName,
      @NonNull MaterialTextView helpInfo, @NonNull DividerLineNoOffsetBinding inputDivider,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.clearName = clearName;
    this.completeBtn = completeBtn;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.helpInfo = helpInfo;
    this.inputDivider = inputDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind requires;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_connection_common, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.clearName;
      // The lookups run in the order clearName, completeBtn, deviceIcon, deviceName, helpInfo,
      // input_divider, toolbar. When only deviceName and toolbar are absent, the message names
      // deviceName.
      AppCompatImageView clearName = ViewBindings.findChildViewById(rootView, id);
      if (clearName == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      MaterialButton completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      // Assigning to TextInputEditText casts the found view, so a plain EditText under this id
      // throws ClassCastException.
      TextInputEditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.helpInfo;
      MaterialTextView helpInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpInfo == null) {
        break missingId;
      }

      id = R.id.input_divider;
      View inputDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputDivider == null) {
        break missingId;
      }
      // DividerLineNoOffsetBinding.bind runs before the toolbar lookup, so any exception it throws
      // comes ahead of a missing toolbar.
      DividerLineNoOffsetBinding binding_inputDivider = DividerLineNoOffsetBinding.bind(inputDivider);

      id = R.id.toolbar;
      // As with the other typed lookups, a view that is not a ValsavoToolbar fails the cast on
      // assignment.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new ActivityConnectionCommonBinding((ConstraintLayout) rootView, clearName,
          completeBtn, deviceIcon, deviceName, helpInfo, binding_inputDivider, toolbar);
    }
    // Each break follows its assignment directly, so id holds the failed id. The message then ends
    // with a name such as id/helpInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
