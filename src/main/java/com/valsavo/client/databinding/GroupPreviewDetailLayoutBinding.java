/*
 * Holds typed references to the root ConstraintLayout and to the RecyclerView, text view and
 * button of group_preview_detail_layout. Both inflate overloads end in bind, and callers who
 * already hold an inflated view can call bind directly. bind looks up each required child by id
 * and stops at the first one that is absent, so a binding is only ever built with every field set.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class GroupPreviewDetailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialButton settingsButton;

    private GroupPreviewDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
            @NonNull MaterialTextView name, @NonNull MaterialButton settingsButton) {
        this.rootView = rootView;
        this.list = list;
        this.name = name;
        this.settingsButton = settingsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupPreviewDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no layout params from a parent and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupPreviewDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies the root's layout
        // params. Attaching is left to addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.group_preview_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPreviewDetailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the first missing view.
        // For example, a layout lacking settings_button reaches the throw with id equal to
        // R.id.settings_button.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.settings_button;
            MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            return new GroupPreviewDetailLayoutBinding((ConstraintLayout) rootView, list, name, settingsButton);
        }
        // getResourceName turns the numeric id into its resource name, so the message shows
        // something like "…:id/list" rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
