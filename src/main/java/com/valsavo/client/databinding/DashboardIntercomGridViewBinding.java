/*
 * Binds the dashboard_intercom_grid_view layout, a ConstraintLayout root with seven required
 * children, into a typed holder whose public fields are set once by the private constructor.
 * inflate builds the view tree without attaching it, optionally adds it to a parent, and then
 * delegates to bind. bind resolves the children by id in a fixed order and returns the holder only
 * when every one was found. The first absent child produces a NullPointerException that carries
 * its resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DashboardIntercomGridViewBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A separate child from dashboardOpenImg, with its own id dashboard_open, and both must be
     * present for bind to succeed.
     */
    @NonNull
    public final FrameLayout dashboardOpen;

    @NonNull
    public final AppCompatImageView dashboardOpenImg;

    @NonNull
    public final MaterialTextView deviceName;

    @NonNull
    public final FrameLayout flow;

    @NonNull
    public final ShapeableImageView notificationDisableIcon;

    @NonNull
    public final AppCompatImageView previewSnapshot;

    /**
     * Held as plain View, so the selector id may belong to a widget of any class.
     */
    @NonNull
    public final View selector;

    private DashboardIntercomGridViewBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull FrameLayout dashboardOpen,
                                              @NonNull AppCompatImageView dashboardOpenImg,
                                              @NonNull MaterialTextView deviceName,
                                              @NonNull FrameLayout flow,
                                              @NonNull ShapeableImageView notificationDisableIcon,
                                              @NonNull AppCompatImageView previewSnapshot,
                                              @NonNull View selector) {
        this.rootView = rootView;
        this.dashboardOpen = dashboardOpen;
        this.dashboardOpenImg = dashboardOpenImg;
        this.deviceName = deviceName;
        this.flow = flow;
        this.notificationDisableIcon = notificationDisableIcon;
        this.previewSnapshot = previewSnapshot;
        this.selector = selector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardIntercomGridViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must add the returned root to
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardIntercomGridViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind needs, instead
        // of parent, while parent still supplies layout params. addView below dereferences parent,
        // so attachToParent=true must come with a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_intercom_grid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardIntercomGridViewBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that after a break it still holds the id that failed.
        int id;
        // Seven lookups in fixed order, where the first miss breaks out and skips the rest. For
        // example, with dashboard_open, dashboard_open_img, device_name and flow present but
        // notification_disable_icon missing, id is left as R.id.notification_disable_icon, and
        // preview_snapshot and selector are never searched.
        missingId: {
            id = R.id.dashboard_open;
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
            id = R.id.flow;
            FrameLayout flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }
            id = R.id.notification_disable_icon;
            // The generic lookup is assigned to ShapeableImageView, so a view with this id but
            // another class fails with ClassCastException rather than null.
            ShapeableImageView notificationDisableIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationDisableIcon == null) {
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
            // Reached only after all seven lookups returned views. The ConstraintLayout cast is
            // checked last and throws ClassCastException for a root of any other type.
            return new DashboardIntercomGridViewBinding((ConstraintLayout) rootView, dashboardOpen,
                    dashboardOpenImg, deviceName, flow, notificationDisableIcon, previewSnapshot, selector);
        }
        // Only a break reaches here, so the message always names the first missing child in the
        // order above, converted by getResourceName into its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
