/*
 * Wraps fragment_add_sensers_to_smartcam, a LinearLayout root with buttons, a text input, images,
 * texts, layout containers, a HorizontalInfiniteCycleViewPager and an included toolbar. Both
 * inflate overloads end in bind, which looks up twelve children by id in a fixed order and builds
 * the binding only when all are present. Eleven are stored as views; the toolbar is stored as a
 * ToolbarBinding built from its view, so callers reach the toolbar through that binding type.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentAddSensersToSmartcamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final HorizontalInfiniteCycleViewPager iconsView;

  @NonNull
  public final AppCompatImageView imPlaceholderTest;

  @NonNull
  public final AppCompatImageView imageView6;

  /**
   * Declared as RelativeLayout while the other containers are LinearLayout; the lookup casts to
   * this type, so changing the container type in the layout means changing it here too.
   */
  @NonNull
  public final RelativeLayout llRetry;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSetNameAndIcon;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final MaterialTextView textFailAddSensor;

  @NonNull
  public final MaterialTextView textView8;

  /**
   * Holds a binding object rather than a view; it is built inside bind from the view found under
   * toolbar_add_sensor.
   */
  @NonNull
  public final ToolbarBinding toolbarAddSensor;

  private FragmentAddSensersToSmartcamBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnSave,
      @NonNull HorizontalInfiniteCycleViewPager iconsView,
      @NonNull AppCompatImageView imPlaceholderTest, @NonNull AppCompatImageView imageView6,
      @NonNull RelativeLayout llRetry, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSetNameAndIcon, @NonNull TextInputEditText name,
      @NonNull MaterialTextView textFailAddSensor, @NonNull MaterialTextView textView8,
      @NonNull ToolbarBinding toolbarAddSensor) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSave = btnSave;
    this.iconsView = iconsView;
    this.imPlaceholderTest = imPlaceholderTest;
    this.imageView6 = imageView6;
    this.llRetry = llRetry;
    this.llSearch = llSearch;
    this.llSetNameAndIcon = llSetNameAndIcon;
    this.name = name;
    this.textFailAddSensor = textFailAddSensor;
    this.textView8 = textView8;
    this.toolbarAddSensor = toolbarAddSensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSensersToSmartcamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSensersToSmartcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters; attaching is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_sensers_to_smartcam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSensersToSmartcamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the order written, and each is saved before its lookup, so the error
    // names the first absent view; if both btn_save and name are missing, only btn_save is
    // reported.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.icons_view;
      HorizontalInfiniteCycleViewPager iconsView = ViewBindings.findChildViewById(rootView, id);
      if (iconsView == null) {
        break missingId;
      }

      id = R.id.im_placeholder_test;
      AppCompatImageView imPlaceholderTest = ViewBindings.findChildViewById(rootView, id);
      if (imPlaceholderTest == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      RelativeLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_setNameAndIcon;
      LinearLayout llSetNameAndIcon = ViewBindings.findChildViewById(rootView, id);
      if (llSetNameAndIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_fail_add_sensor;
      MaterialTextView textFailAddSensor = ViewBindings.findChildViewById(rootView, id);
      if (textFailAddSensor == null) {
        break missingId;
      }

      id = R.id.textView8;
      MaterialTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar_add_sensor;
      // Looked up as a plain View because the included toolbar is wrapped by ToolbarBinding below
      // rather than stored directly.
      View toolbarAddSensor = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddSensor == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; any exception thrown by ToolbarBinding.bind
      // passes out of this method unchanged, bypassing the missing-id message built after the
      // block.
      ToolbarBinding binding_toolbarAddSensor = ToolbarBinding.bind(toolbarAddSensor);

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentAddSensersToSmartcamBinding((LinearLayout) rootView, btnRetry, btnSave,
          iconsView, imPlaceholderTest, imageView6, llRetry, llSearch, llSetNameAndIcon, name,
          textFailAddSensor, textView8, binding_toolbarAddSensor);
    }
    // id still holds the numeric id of the missing view; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
