/*
 * Binds video_file_row_plugin, a LinearLayout row with one required text view. Both inflate
 * overloads pass the inflated root to bind, which casts the root and looks up file_name_time as
 * its only child. With just one lookup, bind throws directly instead of using a labeled block to
 * remember which id was missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class VideoFileRowPluginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root itself, so content and getRoot return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MaterialTextView fileNameTime;

    private VideoFileRowPluginBinding(@NonNull
                                      LinearLayout rootView,
                                      @NonNull
                                      LinearLayout content,
                                      @NonNull
                                      MaterialTextView fileNameTime) {
        this.rootView = rootView;
        this.content = content;
        this.fileNameTime = fileNameTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate {@link VideoFileRowPluginBinding} by default
     * @return inflated object instance
     */
    @NonNull
    public static VideoFileRowPluginBinding inflate(@NonNull
                                                    LayoutInflater inflater) {
        // Passes a null parent, so attachToParent false is the only valid choice here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link VideoFileRowPluginBinding} with custom parent and attach to root flag
     * @return inflated object instance
     */
    @NonNull
    public static VideoFileRowPluginBinding inflate(@NonNull
                                                    LayoutInflater inflater,
                                                    @Nullable
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with parent but attach false produces layout params for the parent without
        // adding the view yet.
        View root = inflater.inflate(R.layout.video_file_row_plugin, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFileRowPluginBinding bind(@NonNull
                                                 View rootView) {
        // Cast first: a root that is not a LinearLayout fails with ClassCastException before the
        // child lookup runs.
        LinearLayout content = (LinearLayout) rootView;

        MaterialTextView fileNameTime = ViewBindings.findChildViewById(rootView, R.id.file_name_time);
        if (fileNameTime == null) {
            // The message uses the full resource name of file_name_time, the only id this method
            // checks.
            String missingId = rootView.getResources().getResourceName(R.id.file_name_time);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
        }

        return new VideoFileRowPluginBinding((LinearLayout) rootView, content, fileNameTime);
    }
}
