/*
 * Binds view_blue_button, a ConstraintLayout whose only required child is the btn_send
 * MaterialButton. Both inflate overloads inflate the layout and pass the root to bind. bind
 * searches for btn_send and throws a NullPointerException naming the id if it is absent; otherwise
 * it casts the root and builds the binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

/**
 * Have one parameter for {@link #btnSend}
 *
 * @see R.layout#view_blue_button
 */
public final class ViewBlueButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching the root's children, so the button cannot be the root itself.
     */
    @NonNull
    public final MaterialButton btnSend;

    private ViewBlueButtonBinding(@NonNull
                                  ConstraintLayout rootView,
                                  @NonNull
                                  MaterialButton btnSend) {
        this.rootView = rootView;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate {@link ViewBlueButtonBinding} by default
     * @return inflated object instance
     */
    @NonNull
    public static ViewBlueButtonBinding inflate(@NonNull
                                                LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link ViewBlueButtonBinding} with custom parent and attach to root flag
     * @return inflated object instance
     */
    @NonNull
    public static ViewBlueButtonBinding inflate(@NonNull
                                                LayoutInflater inflater, @Nullable
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only shapes the layout params here; attaching happens on the next line when
        // requested, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_blue_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBlueButtonBinding bind(@NonNull
                                             View rootView) {
        int id;
        // Even with a single id, the labeled block records R.id.btn_send before the search, so the
        // error after the block can name it.
        missingId: {
            id = R.id.btn_send;
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after the lookup, so a missing button is reported
            // before a wrong root type.
            return new ViewBlueButtonBinding((ConstraintLayout) rootView, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
