/*
 * Wraps one inflated video_file_camera_item layout, whose root is a MaterialCardView, and exposes
 * four required children as final fields. Callers get an instance from either inflate overload,
 * both of which end in bind, or call bind directly on a view they already hold. bind checks the
 * root type first, then looks up file_date, file_name, lay and lay_about in that order, and fails
 * on the first id it cannot find. The fields never change after construction, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class VideoFileCameraItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView, because bind casts the root itself into this field instead of
     * looking up a child.
     */
    @NonNull
    public final MaterialCardView cell;

    @NonNull
    public final MaterialTextView fileDate;

    @NonNull
    public final MaterialTextView fileName;

    @NonNull
    public final ConstraintLayout lay;

    @NonNull
    public final LinearLayout layAbout;

    private VideoFileCameraItemBinding(@NonNull
                                       MaterialCardView rootView,
                                       @NonNull
                                       MaterialCardView cell,
                                       @NonNull
                                       MaterialTextView fileDate,
                                       @NonNull
                                       MaterialTextView fileName,
                                       @NonNull
                                       ConstraintLayout lay,
                                       @NonNull
                                       LinearLayout layAbout) {
        this.rootView = rootView;
        this.cell = cell;
        this.fileDate = fileDate;
        this.fileName = fileName;
        this.lay = lay;
        this.layAbout = layAbout;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFileCameraItemBinding inflate(@NonNull
                                                     LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFileCameraItemBinding inflate(@NonNull
                                                     LayoutInflater inflater,
                                                     @Nullable
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the parent's
        // type without adding the view; adding happens only on the next line, and only when asked.
        View root = inflater.inflate(R.layout.video_file_camera_item, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFileCameraItemBinding bind(@NonNull
                                                  View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id naming the first
        // missing view, and the code after the block turns that id into the error message.
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException ahead of any missing-id check.
            MaterialCardView cell = (MaterialCardView) rootView;

            id = R.id.file_date;
            MaterialTextView fileDate = ViewBindings.findChildViewById(rootView, id);
            if (fileDate == null) {
                break missingId;
            }

            id = R.id.file_name;
            MaterialTextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.lay;
            ConstraintLayout lay = ViewBindings.findChildViewById(rootView, id);
            if (lay == null) {
                break missingId;
            }

            id = R.id.lay_about;
            LinearLayout layAbout = ViewBindings.findChildViewById(rootView, id);
            if (layAbout == null) {
                break missingId;
            }

            return new VideoFileCameraItemBinding((MaterialCardView) rootView, cell, fileDate, fileName, lay,
                    layAbout);
        }
        // For example, a layout without lay_about passes three lookups and breaks with id equal to
        // R.id.lay_about, so the exception message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
