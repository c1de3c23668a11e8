/*
 * Binds the group_preview_list_item layout, which is a ConstraintLayout root holding two text
 * views, two image views and a divider, to typed final fields. The two inflate overloads feed the
 * inflated root into bind. bind searches the root's descendants for each id in a fixed order and
 * throws on the first id it cannot find, so a constructed binding never has a null field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class GroupPreviewListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView description;

    /**
     * Declared as plain View, so the divider may be any view class without breaking the lookup
     * below.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final AppCompatImageView navigationRightIcon;

    private GroupPreviewListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView description, @NonNull View divider, @NonNull AppCompatImageView icon,
            @NonNull MaterialTextView name, @NonNull AppCompatImageView navigationRightIcon) {
        this.rootView = rootView;
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.name = name;
        this.navigationRightIcon = navigationRightIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupPreviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupPreviewListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets parent shape the root's
        // layout params without attaching it early. With attachToParent true, a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.group_preview_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPreviewListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single exit for every missing view. id always holds the
        // last id tried, so the exception below reports exactly the child whose lookup came back
        // null.
        missingId: {
            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            // Any view type with this id satisfies the lookup, because the target type is View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.navigation_right_icon;
            AppCompatImageView navigationRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationRightIcon == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, so binding a root of another
            // type throws ClassCastException even when all five children exist.
            return new GroupPreviewListItemBinding((ConstraintLayout) rootView, description, divider, icon, name, navigationRightIcon);
        }
        // Only reached by a break, so id is never unset here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
