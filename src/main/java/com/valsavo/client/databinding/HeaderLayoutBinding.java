/*
 * Wraps header_layout, whose LinearLayout root also serves as the header field, and exposes the
 * title text view, the icon and a nested LinearLayout. The inflate overloads funnel into bind,
 * which checks the required children one by one. The first absent child ends binding with a
 * NullPointerException that names its resource id.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class HeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView deviceTitle;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout shadow;

    private HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView deviceTitle,
            @NonNull LinearLayout header, @NonNull AppCompatImageView icon, @NonNull LinearLayout shadow) {
        this.rootView = rootView;
        this.deviceTitle = deviceTitle;
        this.header = header;
        this.icon = icon;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. The later addView is what attaches
        // the root, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order device_title, icon, shadow, and id always records the
        // current one, so the error always names the earliest missing child.
        missingId: {
            id = R.id.device_title;
            MaterialTextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }

            // The header field is the root itself. It is taken by cast rather than looked up,
            // since findChildViewById only searches below the view it is given.
            LinearLayout header = (LinearLayout) rootView;

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.shadow;
            LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            // rootView is cast twice, once for header above and once for the root field, so both
            // fields refer to the same LinearLayout.
            return new HeaderLayoutBinding((LinearLayout) rootView, deviceTitle, header, icon,
                    shadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
