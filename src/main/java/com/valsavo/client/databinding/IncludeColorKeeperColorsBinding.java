/*
 * Binds include_color_keeper_colors, whose six ColorKeeper views ck1 to ck6 and a ConstraintLayout
 * Flow helper are inflated straight into a caller's container. Unlike a layout with its own root,
 * the container passed in becomes the binding's root. As a result, inflate demands a parent, and
 * bind searches the container's descendants. Each required id is looked up in order, and the first
 * one missing aborts with a NullPointerException naming it.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.rgb.ColorKeeper;

public final class IncludeColorKeeperColorsBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever container the caller supplied, not a view from
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ColorKeeper ck1;

    @NonNull
    public final ColorKeeper ck2;

    @NonNull
    public final ColorKeeper ck3;

    @NonNull
    public final ColorKeeper ck4;

    @NonNull
    public final ColorKeeper ck5;

    @NonNull
    public final ColorKeeper ck6;

    @NonNull
    public final Flow colorPalettePresets;

    private IncludeColorKeeperColorsBinding(@NonNull View rootView, @NonNull ColorKeeper ck1,
            @NonNull ColorKeeper ck2, @NonNull ColorKeeper ck3, @NonNull ColorKeeper ck4,
            @NonNull ColorKeeper ck5, @NonNull ColorKeeper ck6, @NonNull Flow colorPalettePresets) {
        this.rootView = rootView;
        this.ck1 = ck1;
        this.ck2 = ck2;
        this.ck3 = ck3;
        this.ck4 = ck4;
        this.ck5 = ck5;
        this.ck6 = ck6;
        this.colorPalettePresets = colorPalettePresets;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeColorKeeperColorsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this explicit check turns a null parent into a
        // NullPointerException with message "parent" before any inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches when given a non-null root, so the layout's views are
        // added straight into parent.
        inflater.inflate(R.layout.include_color_keeper_colors, parent);
        // Binds against parent, since the inflated views now live inside it. If parent already
        // held views with the same ids, the first match found by the search is the one bound.
        return bind(parent);
    }

    @NonNull
    public static IncludeColorKeeperColorsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run ck_1 through ck_6 and then colorPalettePresets. id tracks the current
        // one, so a break reports the earliest absent id.
        missingId: {
            id = R.id.ck_1;
            ColorKeeper ck1 = ViewBindings.findChildViewById(rootView, id);
            if (ck1 == null) {
                break missingId;
            }

            id = R.id.ck_2;
            ColorKeeper ck2 = ViewBindings.findChildViewById(rootView, id);
            if (ck2 == null) {
                break missingId;
            }

            id = R.id.ck_3;
            ColorKeeper ck3 = ViewBindings.findChildViewById(rootView, id);
            if (ck3 == null) {
                break missingId;
            }

            id = R.id.ck_4;
            ColorKeeper ck4 = ViewBindings.findChildViewById(rootView, id);
            if (ck4 == null) {
                break missingId;
            }

            id = R.id.ck_5;
            ColorKeeper ck5 = ViewBindings.findChildViewById(rootView, id);
            if (ck5 == null) {
                break missingId;
            }

            id = R.id.ck_6;
            ColorKeeper ck6 = ViewBindings.findChildViewById(rootView, id);
            if (ck6 == null) {
                break missingId;
            }

            id = R.id.colorPalettePresets;
            // A Flow helper is a View in the hierarchy, so it is found by id the same way as the
            // color views.
            Flow colorPalettePresets = ViewBindings.findChildViewById(rootView, id);
            if (colorPalettePresets == null) {
                break missingId;
            }

            // No cast is needed because the root field is a plain View, so any container type is
            // accepted.
            return new IncludeColorKeeperColorsBinding(rootView, ck1, ck2, ck3, ck4, ck5, ck6, colorPalettePresets);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
