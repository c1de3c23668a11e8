/*
 * Binds view_button_red_outline, whose root is itself a MaterialButton with no children to look
 * up. bind checks the view for null, casts it once and stores it as both the root and btnSave.
 * Both inflate overloads go through bind.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

/**
 * Layout Binding for
 * {@link com.valsavo.client.R.layout#view_button_red_outline}
 */
public final class ViewButtonRedOutlineBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    /**
     * Same object as rootView, since the layout root is the button.
     */
    @NonNull
    public final MaterialButton btnSave;

    private ViewButtonRedOutlineBinding(@NonNull
                                        MaterialButton rootView,
                                        @NonNull
                                        MaterialButton btnSave) {
        this.rootView = rootView;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewButtonRedOutlineBinding inflate(@NonNull
                                                      LayoutInflater inflater) {
        // No parent, so the button is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewButtonRedOutlineBinding inflate(@NonNull
                                                      LayoutInflater inflater,
                                                      @Nullable
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach is passed as false so that the explicit addView below is the only place the root
        // joins parent; a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.view_button_red_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewButtonRedOutlineBinding bind(@NonNull
                                                   View rootView) {
        // The @NonNull annotation is not enforced at run time, so this check turns a null argument
        // into a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here; this binding has no
        // missing-id path.
        MaterialButton btnSave = (MaterialButton) rootView;

        return new ViewButtonRedOutlineBinding((MaterialButton) rootView, btnSave);
    }
}
