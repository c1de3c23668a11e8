/*
 * Binds the image_row layout, a FrameLayout root with two image views, img and imgCheck, to final
 * fields. Both inflate overloads pass the inflated root to bind. bind requires both children and
 * throws on the first one missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final AppCompatImageView imgCheck;

    private ImageRowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView img,
            @NonNull AppCompatImageView imgCheck) {
        this.rootView = rootView;
        this.img = img;
        this.imgCheck = imgCheck;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation. Attaching happens through addView,
        // which fails when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        int id;
        // img is checked first, so a layout missing both children reports R.id.img. Only when img
        // exists can the error name img_check.
        missingId: {
            id = R.id.img;
            AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_check;
            AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ImageRowBinding((FrameLayout) rootView, img, imgCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
