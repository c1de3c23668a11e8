/*
 * Binds header_wifi_apmode to typed fields: a subtitle, a progress indicator, three LinearLayout
 * containers, two image views and a nested AvailableWifiTitleBinding for an included title block.
 * Inflation through either overload ends in bind. bind resolves the children in declaration order
 * and hands the included block's view to AvailableWifiTitleBinding.bind before continuing. A
 * missing child stops binding with a NullPointerException naming that child's resource id, and the
 * root must be a LinearLayout for the final cast to succeed.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class HeaderWifiApmodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView headerSubtext;

    /**
     * Holds a binding object rather than a view, so the included block's own children are reached
     * through this field's members.
     */
    @NonNull
    public final AvailableWifiTitleBinding layoutAvailableWifiTitle;

    @NonNull
    public final LinearLayout layoutWiFiConnection;

    @NonNull
    public final LinearLayout layoutWiredConnection;

    @NonNull
    public final LinearLayout mainLayoutMode;

    @NonNull
    public final CircularProgressIndicator progressAP;

    @NonNull
    public final AppCompatImageView radioWiFiConnection;

    @NonNull
    public final AppCompatImageView radioWiredConnection;

    private HeaderWifiApmodeBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView headerSubtext,
            @NonNull AvailableWifiTitleBinding layoutAvailableWifiTitle,
            @NonNull LinearLayout layoutWiFiConnection, @NonNull LinearLayout layoutWiredConnection,
            @NonNull LinearLayout mainLayoutMode, @NonNull CircularProgressIndicator progressAP,
            @NonNull AppCompatImageView radioWiFiConnection,
            @NonNull AppCompatImageView radioWiredConnection) {
        this.rootView = rootView;
        this.headerSubtext = headerSubtext;
        this.layoutAvailableWifiTitle = layoutAvailableWifiTitle;
        this.layoutWiFiConnection = layoutWiFiConnection;
        this.layoutWiredConnection = layoutWiredConnection;
        this.mainLayoutMode = mainLayoutMode;
        this.progressAP = progressAP;
        this.radioWiFiConnection = radioWiFiConnection;
        this.radioWiredConnection = radioWiredConnection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderWifiApmodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderWifiApmodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching later through addView means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.header_wifi_apmode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderWifiApmodeBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so the error below reports whichever child was the
        // first to come back null. Children after that one are never searched.
        missingId: {
            id = R.id.header_subtext;
            MaterialTextView headerSubtext = ViewBindings.findChildViewById(rootView, id);
            if (headerSubtext == null) {
                break missingId;
            }

            id = R.id.layout_available_wifi_title;
            // The included block is fetched as a plain View first, so its presence is checked here
            // before the nested binding is created.
            View layoutAvailableWifiTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvailableWifiTitle == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. Any failure inside it escapes
            // straight away rather than through the missing-view path at the end of this method.
            AvailableWifiTitleBinding binding_layoutAvailableWifiTitle = AvailableWifiTitleBinding.bind(layoutAvailableWifiTitle);

            // These ids use camelCase resource names, so the R.id fields keep that spelling rather
            // than the snake_case used by header_subtext and the other ids.
            id = R.id.layoutWiFiConnection;
            LinearLayout layoutWiFiConnection = ViewBindings.findChildViewById(rootView, id);
            if (layoutWiFiConnection == null) {
                break missingId;
            }

            id = R.id.layoutWiredConnection;
            LinearLayout layoutWiredConnection = ViewBindings.findChildViewById(rootView, id);
            if (layoutWiredConnection == null) {
                break missingId;
            }

            id = R.id.mainLayoutMode;
            LinearLayout mainLayoutMode = ViewBindings.findChildViewById(rootView, id);
            if (mainLayoutMode == null) {
                break missingId;
            }

            id = R.id.progressAP;
            CircularProgressIndicator progressAP = ViewBindings.findChildViewById(rootView, id);
            if (progressAP == null) {
                break missingId;
            }

            id = R.id.radioWiFiConnection;
            AppCompatImageView radioWiFiConnection = ViewBindings.findChildViewById(rootView, id);
            if (radioWiFiConnection == null) {
                break missingId;
            }

            id = R.id.radioWiredConnection;
            AppCompatImageView radioWiredConnection = ViewBindings.findChildViewById(rootView, id);
            if (radioWiredConnection == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight children are found, so a root
            // of the wrong type fails with ClassCastException, not the missing-view error.
            return new HeaderWifiApmodeBinding((LinearLayout) rootView, headerSubtext,
                    binding_layoutAvailableWifiTitle, layoutWiFiConnection, layoutWiredConnection,
                    mainLayoutMode, progressAP, radioWiFiConnection, radioWiredConnection);
        }
        // Reached only by breaking out of the block, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
