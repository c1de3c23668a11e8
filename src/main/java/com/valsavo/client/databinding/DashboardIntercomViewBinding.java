/*
 * Holds typed references to the views of the dashboard_intercom_view layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up thirteen child views by id in a fixed order. Only when every one is found does it build
 * the binding through the private constructor; the first absent id ends the lookup with an
 * exception naming that id. All fields are final and set once, so a binding keeps pointing at the
 * views of the tree it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.blur.BlurView;

public final class DashboardIntercomViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, while the child views
   * below are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dashboardOpen;

  @NonNull
  public final AppCompatImageView dashboardOpenImg;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final LinearLayout deviceState;

  @NonNull
  public final MaterialTextView deviceStatus;

  @NonNull
  public final MaterialDivider dividerDeviceState;

  @NonNull
  public final ShapeableImageView faceDetectionIcon;

  @NonNull
  public final FrameLayout flow;

  @NonNull
  public final ShapeableImageView notificationDisableIcon;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final BlurView playButtonBlur;

  @NonNull
  public final AppCompatImageView previewSnapshot;

  @NonNull
  public final View selector;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private DashboardIntercomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dashboardOpen, @NonNull AppCompatImageView dashboardOpenImg,
      @NonNull MaterialTextView deviceName, @NonNull LinearLayout deviceState,
      @NonNull MaterialTextView deviceStatus, @NonNull MaterialDivider dividerDeviceState,
      @NonNull ShapeableImageView faceDetectionIcon, @NonNull FrameLayout flow,
      @NonNull ShapeableImageView notificationDisableIcon, @NonNull AppCompatImageView playButton,
      @NonNull BlurView playButtonBlur, @NonNull AppCompatImageView previewSnapshot,
      @NonNull View selector) {
    this.rootView = rootView;
    this.dashboardOpen = dashboardOpen;
    this.dashboardOpenImg = dashboardOpenImg;
    this.deviceName = deviceName;
    this.deviceState = deviceState;
    this.deviceStatus = deviceStatus;
    this.dividerDeviceState = dividerDeviceState;
    this.faceDetectionIcon = faceDetectionIcon;
    this.flow = flow;
    this.notificationDisableIcon = notificationDisableIcon;
    this.playButton = playButton;
    this.playButtonBlur = playButtonBlur;
    this.previewSnapshot = previewSnapshot;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DashboardIntercomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardIntercomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when a parent is given, so the inflater uses parent only to
    // build layout parameters and returns the layout root rather than the parent. Attaching, when
    // asked for, happens below through addView.
    View root = inflater.inflate(R.layout.dashboard_intercom_view, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardIntercomViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the id being looked
    // up, so the code after the block can report it. A full pass returns from inside the block and
    // never reaches that code.
    missingId: {
      id = R.id.dashboard_open;
      // findChildViewById searches the views beneath rootView and returns null when no view
      // carries the id. The result is assigned to the declared type, so a view of another type
      // under this id fails with a ClassCastException rather than the missing-view error.
      FrameLayout dashboardOpen = ViewBindings.findChildViewById(rootView, id);
      if (dashboardOpen == null) {
        break missingId;
      }

      id = R.id.dashboard_open_img;
      AppCompatImageView dashboardOpenImg = ViewBindings.findChildViewById(rootView, id);
      if (dashboardOpenImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_state;
      LinearLayout deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.device_status;
      MaterialTextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.divider_device_state;
      MaterialDivider dividerDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeviceState == null) {
        break missingId;
      }

      id = R.id.face_detection_icon;
      ShapeableImageView faceDetectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionIcon == null) {
        break missingId;
      }

      id = R.id.flow;
      FrameLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.notification_disable_icon;
      ShapeableImageView notificationDisableIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisableIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_button_blur;
      BlurView playButtonBlur = ViewBindings.findChildViewById(rootView, id);
      if (playButtonBlur == null) {
        break missingId;
      }

      id = R.id.preview_snapshot;
      AppCompatImageView previewSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (previewSnapshot == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all thirteen lookups have passed.
      return new DashboardIntercomViewBinding((ConstraintLayout) rootView, dashboardOpen,
          dashboardOpenImg, deviceName, deviceState, deviceStatus, dividerDeviceState,
          faceDetectionIcon, flow, notificationDisableIcon, playButton, playButtonBlur,
          previewSnapshot, selector);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for the
    // dashboard_open id, for example, the name ends in id/dashboard_open, which keeps the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent required view, and the resource name in its
    // message tells which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
