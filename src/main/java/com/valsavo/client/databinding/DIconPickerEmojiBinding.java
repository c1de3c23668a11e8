/*
 * Binds the d_icon_picker_emoji layout, a LinearLayout root holding a single RecyclerView, into a
 * typed holder. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * the list by id and throws a NullPointerException naming that id when it is absent.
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

public final class DIconPickerEmojiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView emojiList;

    private DIconPickerEmojiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView emojiList) {
        this.rootView = rootView;
        this.emojiList = emojiList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DIconPickerEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DIconPickerEmojiBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs,
        // while parent only supplies layout params. A true attachToParent requires a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.d_icon_picker_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DIconPickerEmojiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one required view, so when the exception below is thrown, id can only
            // be R.id.emojiList.
            id = R.id.emojiList;
            RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
            if (emojiList == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout. Any other root type raises
            // ClassCastException here rather than the missing-view error.
            return new DIconPickerEmojiBinding((LinearLayout) rootView, emojiList);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
