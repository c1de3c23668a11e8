/*
 * Binds view_bottom_action_bar, a FrameLayout that holds three image buttons under the ids start,
 * center and end. Both inflate overloads end in bind, which can also be used on an existing view.
 * bind resolves center, end and start in that order and throws a NullPointerException naming the
 * first id it cannot find. start is typed as ImageButton while the other two are
 * AppCompatImageButton, so each lookup casts to its own field's type.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ViewBottomActionBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * center and end require AppCompatImageButton; a plain ImageButton under either id fails the
     * cast in bind.
     */
    @NonNull
    public final AppCompatImageButton center;

    @NonNull
    public final AppCompatImageButton end;

    /**
     * Typed as the broader ImageButton, so an AppCompatImageButton under this id also fits.
     */
    @NonNull
    public final ImageButton start;

    private ViewBottomActionBarBinding(@NonNull
                                       FrameLayout rootView,
                                       @NonNull
                                       AppCompatImageButton center,
                                       @NonNull
                                       AppCompatImageButton end,
                                       @NonNull
                                       ImageButton start) {
        this.rootView = rootView;
        this.center = center;
        this.end = end;
        this.start = start;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBottomActionBarBinding inflate(@NonNull
                                                     LayoutInflater inflater) {
        // Leaves the root unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBottomActionBarBinding inflate(@NonNull
                                                     LayoutInflater inflater,
                                                     @Nullable
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent supplies layout params while attach stays false; the explicit addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.view_bottom_action_bar, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBottomActionBarBinding bind(@NonNull
                                                  View rootView) {
        int id;
        // id is reassigned before each search, so a break carries the missing view's id out of the
        // block.
        missingId: {
            id = R.id.center;
            AppCompatImageButton center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.end;
            AppCompatImageButton end = ViewBindings.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }

            id = R.id.start;
            ImageButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only now, after all three buttons are found.
            return new ViewBottomActionBarBinding((FrameLayout) rootView, center, end, start);
        }
        // For example, if only start is absent, center and end succeed, id is R.id.start, and the
        // message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
