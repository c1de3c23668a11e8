/*
 * Binds the video_file_row_china_cam layout, a LinearLayout row that holds two image views and
 * three text views. Both inflate overloads inflate the layout and hand the root to bind, which can
 * also be called on an existing view. bind resolves duration, file_name_date, file_name_time, icon
 * and selected in that order, and stops at the first one that is absent by throwing a
 * NullPointerException that names it. The root is cast to LinearLayout only after every child has
 * been found. The fields are final, so a binding stays tied to the single row view it was built
 * from.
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

public final class VideoFileRowChinaCamBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the child fields it is not public.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView duration;

    @NonNull
    public final MaterialTextView fileNameDate;

    @NonNull
    public final MaterialTextView fileNameTime;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * A second AppCompatImageView, separate from icon, resolved from the selected id.
     */
    @NonNull
    public final AppCompatImageView selected;

    private VideoFileRowChinaCamBinding(@NonNull
                                        LinearLayout rootView,
                                        @NonNull
                                        MaterialTextView duration,
                                        @NonNull
                                        MaterialTextView fileNameDate,
                                        @NonNull
                                        MaterialTextView fileNameTime,
                                        @NonNull
                                        AppCompatImageView icon,
                                        @NonNull
                                        AppCompatImageView selected) {
        this.rootView = rootView;
        this.duration = duration;
        this.fileNameDate = fileNameDate;
        this.fileNameTime = fileNameTime;
        this.icon = icon;
        this.selected = selected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFileRowChinaCamBinding inflate(@NonNull
                                                      LayoutInflater inflater) {
        // Convenience form with no parent and no attachment; the caller adds the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFileRowChinaCamBinding inflate(@NonNull
                                                      LayoutInflater inflater,
                                                      @Nullable
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is given only so the inflater can create matching layout params; whether to
        // attach is decided separately below.
        View root = inflater.inflate(R.layout.video_file_row_china_cam, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFileRowChinaCamBinding bind(@NonNull
                                                   View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just searched
        // for.
        missingId: {
            id = R.id.duration;
            // The view type is inferred from the assignment, so a child with this id but a
            // different class fails with ClassCastException rather than with the missing-id error.
            MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.file_name_date;
            MaterialTextView fileNameDate = ViewBindings.findChildViewById(rootView, id);
            if (fileNameDate == null) {
                break missingId;
            }

            id = R.id.file_name_time;
            MaterialTextView fileNameTime = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTime == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.selected;
            AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            // The LinearLayout cast happens here, after all five lookups, so a wrong root type is
            // reported only when every child exists.
            return new VideoFileRowChinaCamBinding((LinearLayout) rootView, duration, fileNameDate, fileNameTime, icon,
                    selected);
        }
        // Reached only through a break; for a row that lacks icon, id is R.id.icon and the message
        // ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
