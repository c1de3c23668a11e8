/*
 * Wraps the d_icon_picker_icons layout, a LinearLayout root with one RecyclerView, in a typed
 * holder. inflate creates the view tree and hands its root to bind, and bind resolves the list by
 * id or throws a NullPointerException carrying the resource name of the missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class DIconPickerIconsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView iconList;

    private DIconPickerIconsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView iconList) {
        this.rootView = rootView;
        this.iconList = iconList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DIconPickerIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DIconPickerIconsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached so that bind receives the inflated layout rather than
        // parent. It is added to parent only afterwards, which needs parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.d_icon_picker_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DIconPickerIconsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a failure always reports R.id.iconList through getResourceName
            // below.
            id = R.id.iconList;
            RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
            if (iconList == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after the list was found, so a wrongly typed
            // root shows up as ClassCastException, not as a missing view.
            return new DIconPickerIconsBinding((LinearLayout) rootView, iconList);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
