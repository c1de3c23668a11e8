/*
 * Binds view_camera_buttons_b2b, a LinearLayout with sixteen required children whose ids pair an
 * icon, a container and a label for each of defence, open door, picture, rec and sound, plus a
 * lay_but_down Flow. Both inflate overloads inflate the layout and pass the root to bind, which
 * can also be called on a view that is already inflated. bind checks the sixteen ids in a fixed
 * order (icons first, then containers, then text views) and throws a NullPointerException naming
 * the first one that is absent. Only when all sixteen are found does it cast the root and call the
 * constructor, so a binding never holds a partly resolved tree.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ViewCameraButtonsB2bBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five control icons all use AppCompatImageView as their type, and each lookup in bind
     * casts to it.
     */
    @NonNull
    public final AppCompatImageView controlDefenceIc;

    @NonNull
    public final AppCompatImageView controlOpenDoorIc;

    @NonNull
    public final AppCompatImageView controlPictureIc;

    @NonNull
    public final AppCompatImageView controlRecIc;

    @NonNull
    public final AppCompatImageView controlSoundIc;

    /**
     * Flow is a ConstraintLayout helper; this one is bound alongside the per-control groups and is
     * not paired with any icon or text view.
     */
    @NonNull
    public final Flow layButDown;

    @NonNull
    public final Flow layDefence;

    /**
     * The open-door container is a MaterialCardView, while the other four containers are Flow
     * helpers, so code that treats them alike must use a common supertype such as View.
     */
    @NonNull
    public final MaterialCardView layOpenDoor;

    @NonNull
    public final Flow layPicture;

    @NonNull
    public final Flow layRec;

    @NonNull
    public final Flow laySound;

    /**
     * The five text views, one per control, are resolved last in bind.
     */
    @NonNull
    public final MaterialTextView tvDefence;

    @NonNull
    public final MaterialTextView tvOpenDoor;

    @NonNull
    public final MaterialTextView tvPicture;

    @NonNull
    public final MaterialTextView tvRec;

    @NonNull
    public final MaterialTextView tvSound;

    /**
     * Takes the root and all sixteen children in the same order bind finds them; the fields are
     * final, so the binding cannot be pointed at another tree.
     */
    private ViewCameraButtonsB2bBinding(@NonNull
                                        LinearLayout rootView,
                                        @NonNull
                                        AppCompatImageView controlDefenceIc,
                                        @NonNull
                                        AppCompatImageView controlOpenDoorIc,
                                        @NonNull
                                        AppCompatImageView controlPictureIc,
                                        @NonNull
                                        AppCompatImageView controlRecIc,
                                        @NonNull
                                        AppCompatImageView controlSoundIc,
                                        @NonNull
                                        Flow layButDown,
                                        @NonNull
                                        Flow layDefence,
                                        @NonNull
                                        MaterialCardView layOpenDoor,
                                        @NonNull
                                        Flow layPicture,
                                        @NonNull
                                        Flow layRec,
                                        @NonNull
                                        Flow laySound,
                                        @NonNull
                                        MaterialTextView tvDefence,
                                        @NonNull
                                        MaterialTextView tvOpenDoor,
                                        @NonNull
                                        MaterialTextView tvPicture,
                                        @NonNull
                                        MaterialTextView tvRec,
                                        @NonNull
                                        MaterialTextView tvSound) {
        this.rootView = rootView;
        this.controlDefenceIc = controlDefenceIc;
        this.controlOpenDoorIc = controlOpenDoorIc;
        this.controlPictureIc = controlPictureIc;
        this.controlRecIc = controlRecIc;
        this.controlSoundIc = controlSoundIc;
        this.layButDown = layButDown;
        this.layDefence = layDefence;
        this.layOpenDoor = layOpenDoor;
        this.layPicture = layPicture;
        this.layRec = layRec;
        this.laySound = laySound;
        this.tvDefence = tvDefence;
        this.tvOpenDoor = tvOpenDoor;
        this.tvPicture = tvPicture;
        this.tvRec = tvRec;
        this.tvSound = tvSound;
    }

    /**
     * Returns the LinearLayout root, the only reference here that callers cannot reach as a public
     * field.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraButtonsB2bBinding inflate(@NonNull
                                                      LayoutInflater inflater) {
        // A null parent leaves the root unattached, for callers that add it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCameraButtonsB2bBinding inflate(@NonNull
                                                      LayoutInflater inflater,
                                                      @Nullable
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent with attach false lets the inflater produce layout params for that parent
        // without adding the view.
        View root = inflater.inflate(R.layout.view_camera_buttons_b2b, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCameraButtonsB2bBinding bind(@NonNull
                                                   View rootView) {
        int id;
        // id is set before each search, so a break leaves it holding the missing view's id for the
        // code after the block.
        missingId: {
            id = R.id.control_defence_ic;
            // A view with this id but another class fails with ClassCastException here, before the
            // missing-id path is reached.
            AppCompatImageView controlDefenceIc = ViewBindings.findChildViewById(rootView, id);
            if (controlDefenceIc == null) {
                break missingId;
            }

            id = R.id.control_open_door_ic;
            AppCompatImageView controlOpenDoorIc = ViewBindings.findChildViewById(rootView, id);
            if (controlOpenDoorIc == null) {
                break missingId;
            }

            id = R.id.control_picture_ic;
            AppCompatImageView controlPictureIc = ViewBindings.findChildViewById(rootView, id);
            if (controlPictureIc == null) {
                break missingId;
            }

            id = R.id.control_rec_ic;
            AppCompatImageView controlRecIc = ViewBindings.findChildViewById(rootView, id);
            if (controlRecIc == null) {
                break missingId;
            }

            id = R.id.control_sound_ic;
            AppCompatImageView controlSoundIc = ViewBindings.findChildViewById(rootView, id);
            if (controlSoundIc == null) {
                break missingId;
            }

            // Every icon is checked before any container, so when several children are missing the
            // message names the earliest one in this order.
            id = R.id.lay_but_down;
            Flow layButDown = ViewBindings.findChildViewById(rootView, id);
            if (layButDown == null) {
                break missingId;
            }

            id = R.id.lay_defence;
            Flow layDefence = ViewBindings.findChildViewById(rootView, id);
            if (layDefence == null) {
                break missingId;
            }

            // This lookup casts to MaterialCardView, unlike the Flow lookups around it.
            id = R.id.lay_open_door;
            MaterialCardView layOpenDoor = ViewBindings.findChildViewById(rootView, id);
            if (layOpenDoor == null) {
                break missingId;
            }

            id = R.id.lay_picture;
            Flow layPicture = ViewBindings.findChildViewById(rootView, id);
            if (layPicture == null) {
                break missingId;
            }

            id = R.id.lay_rec;
            Flow layRec = ViewBindings.findChildViewById(rootView, id);
            if (layRec == null) {
                break missingId;
            }

            id = R.id.lay_sound;
            Flow laySound = ViewBindings.findChildViewById(rootView, id);
            if (laySound == null) {
                break missingId;
            }

            // Text views are checked last; reaching this point means every icon and container
            // exists.
            id = R.id.tv_defence;
            MaterialTextView tvDefence = ViewBindings.findChildViewById(rootView, id);
            if (tvDefence == null) {
                break missingId;
            }

            id = R.id.tv_open_door;
            MaterialTextView tvOpenDoor = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenDoor == null) {
                break missingId;
            }

            id = R.id.tv_picture;
            MaterialTextView tvPicture = ViewBindings.findChildViewById(rootView, id);
            if (tvPicture == null) {
                break missingId;
            }

            id = R.id.tv_rec;
            MaterialTextView tvRec = ViewBindings.findChildViewById(rootView, id);
            if (tvRec == null) {
                break missingId;
            }

            id = R.id.tv_sound;
            MaterialTextView tvSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSound == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all sixteen lookups, so a wrong root type
            // is reported after any missing child.
            return new ViewCameraButtonsB2bBinding((LinearLayout) rootView, controlDefenceIc, controlOpenDoorIc,
                    controlPictureIc, controlRecIc, controlSoundIc, layButDown, layDefence, layOpenDoor, layPicture,
                    layRec, laySound, tvDefence, tvOpenDoor, tvPicture, tvRec, tvSound);
        }
        // For example, if lay_picture and tv_sound are both missing, the search stops at
        // lay_picture, id equals R.id.lay_picture, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
