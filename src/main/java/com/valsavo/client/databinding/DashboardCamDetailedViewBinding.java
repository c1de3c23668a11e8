/*
 * Provides typed references to the eleven required children of the dashboard_cam_detailed_view
 * layout, whose root is a ConstraintLayout. Both inflate overloads produce an unattached root,
 * optionally add it to a parent, and pass it to bind. bind looks up every child by id in a fixed
 * order, and the private constructor runs only once all are found, so every public field of a
 * returned instance is non-null. The first missing child ends binding with a NullPointerException
 * naming its resource id.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.blur.BlurView;

public final class DashboardCamDetailedViewBinding implements ViewBinding {
    /**
     * The root is held privately and returned by getRoot with its ConstraintLayout type, so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
    public final FrameLayout doorbellOpen;

    @NonNull
    public final FrameLayout flow;

    @NonNull
    public final AppCompatImageView playButton;

    /**
     * Typed as the app's BlurView, so a view with this id of another class is rejected when the
     * generic lookup result is assigned in bind.
     */
    @NonNull
    public final BlurView playButtonBlur;

    @NonNull
    public final AppCompatImageView previewSnapshot;

    /**
     * Kept as a plain View, so its id may belong to a widget of any class.
     */
    @NonNull
    public final View selector;

    private DashboardCamDetailedViewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatImageView dashboardOpenImg,
                                             @NonNull MaterialTextView deviceName,
                                             @NonNull LinearLayout deviceState,
                                             @NonNull MaterialTextView deviceStatus,
                                             @NonNull MaterialDivider dividerDeviceState,
                                             @NonNull FrameLayout doorbellOpen,
                                             @NonNull FrameLayout flow,
                                             @NonNull AppCompatImageView playButton,
                                             @NonNull BlurView playButtonBlur,
                                             @NonNull AppCompatImageView previewSnapshot,
                                             @NonNull View selector) {
        this.rootView = rootView;
        this.dashboardOpenImg = dashboardOpenImg;
        this.deviceName = deviceName;
        this.deviceState = deviceState;
        this.deviceStatus = deviceStatus;
        this.dividerDeviceState = dividerDeviceState;
        this.doorbellOpen = doorbellOpen;
        this.flow = flow;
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

    @NonNull
    public static DashboardCamDetailedViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, so the caller gets a detached root with no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardCamDetailedViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout root rather than parent.
        // Passing parent still gives the root layout params, and attachToParent=true then requires
        // parent to be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.dashboard_cam_detailed_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardCamDetailedViewBinding bind(@NonNull View rootView) {
        // Declared before the block so the value set just before a failed lookup survives the
        // break and can be reported.
        int id;
        // The eleven lookups run top to bottom, and the first failure jumps past the return. For
        // example, if the first seven views are found but play_button is missing, id is
        // R.id.play_button, and play_button_blur, preview_snapshot and selector are never looked
        // up.
        missingId: {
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
            id = R.id.doorbell_open;
            FrameLayout doorbellOpen = ViewBindings.findChildViewById(rootView, id);
            if (doorbellOpen == null) {
                break missingId;
            }
            id = R.id.flow;
            FrameLayout flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }
            id = R.id.play_button;
            AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.play_button_blur;
            // findChildViewById is generic, so a found view of a class other than BlurView raises
            // ClassCastException here instead of returning null.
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
            // All eleven children are non-null here. The root cast runs last and throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new DashboardCamDetailedViewBinding((ConstraintLayout) rootView, dashboardOpenImg,
                    deviceName, deviceState, deviceStatus, dividerDeviceState, doorbellOpen, flow, playButton,
                    playButtonBlur, previewSnapshot, selector);
        }
        // Only a break reaches this line, so the reported name is that of the first missing child,
        // and getResourceName turns the numeric id into its readable resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
