/*
 * Binds the cloud recording settings screen: thirteen child views found by id, plus the root
 * itself exposed a second time as linearLayout5. Each of the thirteen lookups is required, so bind
 * either returns an object whose fields are all non-null or throws, naming the first absent view.
 * Callers get the object from inflate, which builds the tree from
 * activity_inew_record_setting_cloud, or from bind on a tree they already hold. The fields are
 * final and only reference views, so UI state such as the switch position lives in the views, not
 * here.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityInewRecordSettingCloudBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; linearLayout5 refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRepeatAddCloud;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final RelativeLayout layoutIconCloud;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final LinearLayout layoutSizeLimit;

  @NonNull
  public final LinearLayout layoutWriteToCloud;

  /**
   * Not looked up: bind assigns the root itself here, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCloudName;

  @NonNull
  public final MaterialTextView tvSizeLimit;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialSwitch writeToCloudSwitch;

  private ActivityInewRecordSettingCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRepeatAddCloud, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivLogo, @NonNull RelativeLayout layoutError,
      @NonNull RelativeLayout layoutIconCloud, @NonNull LinearLayout layoutMainContent,
      @NonNull LinearLayout layoutSizeLimit, @NonNull LinearLayout layoutWriteToCloud,
      @NonNull ConstraintLayout linearLayout5, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialTextView tvCloudName, @NonNull MaterialTextView tvSizeLimit,
      @NonNull WebView webView, @NonNull MaterialSwitch writeToCloudSwitch) {
    this.rootView = rootView;
    this.btnRepeatAddCloud = btnRepeatAddCloud;
    this.ivError = ivError;
    this.ivLogo = ivLogo;
    this.layoutError = layoutError;
    this.layoutIconCloud = layoutIconCloud;
    this.layoutMainContent = layoutMainContent;
    this.layoutSizeLimit = layoutSizeLimit;
    this.layoutWriteToCloud = layoutWriteToCloud;
    this.linearLayout5 = linearLayout5;
    this.toolbar = toolbar;
    this.tvCloudName = tvCloudName;
    this.tvSizeLimit = tvSizeLimit;
    this.webView = webView;
    this.writeToCloudSwitch = writeToCloudSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInewRecordSettingCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInewRecordSettingCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only if requested, so the method always
    // has the new root to bind. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_inew_record_setting_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInewRecordSettingCloudBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest.
    // For example, with both iv_logo and toolbar missing, the break comes at iv_logo and toolbar
    // is never searched for.
    missingId: {
      id = R.id.btn_repeat_add_cloud;
      MaterialButton btnRepeatAddCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatAddCloud == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_icon_cloud;
      RelativeLayout layoutIconCloud = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconCloud == null) {
        break missingId;
      }

      id = R.id.layout_main_content;
      LinearLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.layout_size_limit;
      LinearLayout layoutSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeLimit == null) {
        break missingId;
      }

      id = R.id.layout_write_to_cloud;
      LinearLayout layoutWriteToCloud = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteToCloud == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by cast. This step
      // cannot fail with a break, and id is left holding layout_write_to_cloud, which the error
      // never uses because the next required lookup reassigns it first.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_name;
      MaterialTextView tvCloudName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudName == null) {
        break missingId;
      }

      id = R.id.tv_size_limit;
      MaterialTextView tvSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLimit == null) {
        break missingId;
      }

      id = R.id.webView;
      // A WebView lookup, like the others, only checks that the view exists; nothing about its
      // content is set here.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.write_to_cloud_switch;
      MaterialSwitch writeToCloudSwitch = ViewBindings.findChildViewById(rootView, id);
      if (writeToCloudSwitch == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout. A layout with a different root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityInewRecordSettingCloudBinding((ConstraintLayout) rootView,
          btnRepeatAddCloud, ivError, ivLogo, layoutError, layoutIconCloud, layoutMainContent,
          layoutSizeLimit, layoutWriteToCloud, linearLayout5, toolbar, tvCloudName, tvSizeLimit,
          webView, writeToCloudSwitch);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
