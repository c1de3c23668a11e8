/*
 * Binds the activity_wifi_firmware_update layout, rooted in a RelativeLayout. It exposes two
 * buttons and their container, a RecyclerView named deviceList, two Guideline views, a question
 * text and the included toolbar. inflate produces the root and calls bind, which looks up each
 * view by id in sequence and builds the nested ToolbarBinding for the include last. Any absent
 * view stops binding with an exception that names it.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * Instances come only from bind. The private constructor just stores the references it is given,
 * without checking them.
 */
public final class ActivityWifiFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAtNight;

  @NonNull
  public final MaterialButton buttonNow;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * Guidelines are views in the hierarchy, so they are required by id like any other child, and a
   * missing one fails bind too.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final MaterialTextView question;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  private ActivityWifiFirmwareUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAtNight, @NonNull MaterialButton buttonNow,
      @NonNull LinearLayout buttonsContainer, @NonNull RecyclerView deviceList,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull MaterialTextView question, @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.buttonAtNight = buttonAtNight;
    this.buttonNow = buttonNow;
    this.buttonsContainer = buttonsContainer;
    this.deviceList = deviceList;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.question = question;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachment is requested, the explicit addView that
    // follows does it.
    View root = inflater.inflate(R.layout.activity_wifi_firmware_update, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, after a break, it names exactly the view
      // that failed. For example, with buttonNow absent, buttonAtNight is found, id becomes
      // buttonNow, and the error names buttonNow.
      id = R.id.buttonAtNight;
      MaterialButton buttonAtNight = ViewBindings.findChildViewById(rootView, id);
      if (buttonAtNight == null) {
        break missingId;
      }

      id = R.id.buttonNow;
      MaterialButton buttonNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNow == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.question;
      MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Retrieved as an untyped View because only its nested binding is kept.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs after all other lookups. Anything ToolbarBinding.bind throws leaves this method
      // unchanged.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      // The root cast happens only on the success path. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityWifiFirmwareUpdateBinding((RelativeLayout) rootView, buttonAtNight,
          buttonNow, buttonsContainer, deviceList, guidelineLeft, guidelineRight, question,
          binding_toolbarInclude);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
