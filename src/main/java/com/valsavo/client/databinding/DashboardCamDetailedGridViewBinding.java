/*
 * Collects the six named child views of the dashboard_cam_detailed_grid_view layout under their
 * ConstraintLayout root into one immutable holder. The inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, and then call bind. bind searches for each
 * child in a fixed order and constructs the holder only when all six are present. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DashboardCamDetailedGridViewBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout, so getRoot needs no cast at call sites.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView dashboardOpenImg;

    @NonNull
    public final MaterialTextView deviceName;

    @NonNull
    public final FrameLayout doorbellOpen;

    @NonNull
    public final FrameLayout flow;

    @NonNull
    public final AppCompatImageView previewSnapshot;

    /**
     * Declared as plain View, so any widget carrying the selector id satisfies the lookup without
     * a narrower type check.
     */
    @NonNull
    public final View selector;

    private DashboardCamDetailedGridViewBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull AppCompatImageView dashboardOpenImg,
                                                 @NonNull MaterialTextView deviceName,
                                                 @NonNull FrameLayout doorbellOpen,
                                                 @NonNull FrameLayout flow,
                                                 @NonNull AppCompatImageView previewSnapshot,
                                                 @NonNull View selector) {
        this.rootView = rootView;
        this.dashboardOpenImg = dashboardOpenImg;
        this.deviceName = deviceName;
        this.doorbellOpen = doorbellOpen;
        this.flow = flow;
        this.previewSnapshot = previewSnapshot;
        this.selector = selector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardCamDetailedGridViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardCamDetailedGridViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root rather than parent.
        // parent, when given, only shapes the root's layout params, and attaching with addView
        // below dereferences parent, so attachToParent=true needs a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_cam_detailed_grid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardCamDetailedGridViewBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the exception after the block can report which lookup
        // failed.
        int id;
        // The first null result breaks out, and the remaining views are not searched. For example,
        // if dashboard_open_img and device_name are found but doorbell_open is not, id stays
        // R.id.doorbell_open, and flow, preview_snapshot and selector are skipped.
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
            // Every lookup succeeded by this point. The ConstraintLayout cast is the last check,
            // and it throws ClassCastException if the root has another type.
            return new DashboardCamDetailedGridViewBinding((ConstraintLayout) rootView, dashboardOpenImg,
                    deviceName, doorbellOpen, flow, previewSnapshot, selector);
        }
        // Reached only by break, so id names the first missing child in the order above.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
