/*
 * Binds view_button_save, a layout made of a single MaterialButton that serves as both root and
 * btnSave. inflate and bind follow the same steps as the other bindings but do no child lookups at
 * all. bind rejects a null view explicitly, then casts the view to MaterialButton.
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
 * Binding for {@link R.layout#view_button_save}
 * Contain only one view - {@link #btnSave}
 *
 * @see MaterialButton
 */
public final class ViewButtonSaveBinding implements ViewBinding {
    /**
     * Holds the same reference as btnSave.
     */
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton btnSave;

    private ViewButtonSaveBinding(@NonNull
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

    /**
     * Inflate {@link ViewButtonSaveBinding} by default
     * @return inflated object instance
     */
    @NonNull
    public static ViewButtonSaveBinding inflate(@NonNull
                                                LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent for layout params, then adds the button to parent only when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ViewButtonSaveBinding inflate(@NonNull
                                                LayoutInflater inflater,
                                                @Nullable
                                                ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_button_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewButtonSaveBinding bind(@NonNull
                                             View rootView) {
        // Gives a null argument a NullPointerException with the message rootView before the cast
        // is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a MaterialButton; no id is searched, so a
        // wrong layout fails only here.
        MaterialButton btnSave = (MaterialButton) rootView;

        // Passes the one reference twice, so getRoot and btnSave return the same button.
        return new ViewButtonSaveBinding((MaterialButton) rootView, btnSave);
    }
}
