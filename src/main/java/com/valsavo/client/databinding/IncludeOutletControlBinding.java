/*
 * Binds include_outlet_control, whose views are inflated directly into a caller-supplied container
 * that then acts as the root. The binding exposes three text views, a SeekBar, five image views
 * and three ConstraintLayout Guidelines. inflate checks the container, inflates into it, then
 * calls bind on it. bind tries the twelve ids in alphabetical field order and throws a
 * NullPointerException naming the first one it cannot find, so a built binding always has every
 * field set.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class IncludeOutletControlBinding implements ViewBinding {
    /**
     * Declared as View because the root is the container passed to inflate or bind, whose type
     * this class does not fix.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialTextView backlightBrightnessTv;

    @NonNull
    public final SeekBar brightSb;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final AppCompatImageView ivTimers;

    @NonNull
    public final AppCompatImageView ivTurnOn;

    @NonNull
    public final AppCompatImageView maxBright;

    @NonNull
    public final AppCompatImageView minBright;

    @NonNull
    public final MaterialTextView wattText;

    @NonNull
    public final MaterialTextView wattValue;

    private IncludeOutletControlBinding(@NonNull View rootView,
            @NonNull MaterialTextView backlightBrightnessTv, @NonNull SeekBar brightSb,
            @NonNull Guideline guideline3, @NonNull Guideline guideline5,
            @NonNull Guideline guideline6, @NonNull AppCompatImageView ivSettings,
            @NonNull AppCompatImageView ivTimers, @NonNull AppCompatImageView ivTurnOn,
            @NonNull AppCompatImageView maxBright, @NonNull AppCompatImageView minBright,
            @NonNull MaterialTextView wattText, @NonNull MaterialTextView wattValue) {
        this.rootView = rootView;
        this.backlightBrightnessTv = backlightBrightnessTv;
        this.brightSb = brightSb;
        this.guideline3 = guideline3;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.ivSettings = ivSettings;
        this.ivTimers = ivTimers;
        this.ivTurnOn = ivTurnOn;
        this.maxBright = maxBright;
        this.minBright = minBright;
        this.wattText = wattText;
        this.wattValue = wattValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOutletControlBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because the annotation alone does not stop a null at runtime. Failing
        // here gives a NullPointerException labelled "parent" instead of a failure deeper in
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this overload attaches the inflated views to parent as they are
        // created, so no separate addView step exists.
        inflater.inflate(R.layout.include_outlet_control, parent);
        // parent is passed as the root because the inflated views are now its descendants. getRoot
        // therefore returns the caller's own container.
        return bind(parent);
    }

    @NonNull
    public static IncludeOutletControlBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its id, so after a break id names the child that was missing.
        // For example, a layout without watt_value reaches the throw with id equal to
        // R.id.watt_value, after all eleven earlier lookups succeeded.
        missingId: {
            id = R.id.backlight_brightness_tv;
            MaterialTextView backlightBrightnessTv = ViewBindings.findChildViewById(rootView, id);
            if (backlightBrightnessTv == null) {
                break missingId;
            }

            id = R.id.bright_sb;
            SeekBar brightSb = ViewBindings.findChildViewById(rootView, id);
            if (brightSb == null) {
                break missingId;
            }

            // Guidelines are invisible layout helpers but still views with ids, so a missing
            // guideline aborts binding just like a missing visible control.
            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.iv_timers;
            AppCompatImageView ivTimers = ViewBindings.findChildViewById(rootView, id);
            if (ivTimers == null) {
                break missingId;
            }

            id = R.id.iv_turn_on;
            AppCompatImageView ivTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (ivTurnOn == null) {
                break missingId;
            }

            // maxBright and minBright use camelCase resource names, unlike the snake_case ids
            // around them, and the R.id references keep that spelling.
            id = R.id.maxBright;
            AppCompatImageView maxBright = ViewBindings.findChildViewById(rootView, id);
            if (maxBright == null) {
                break missingId;
            }

            id = R.id.minBright;
            AppCompatImageView minBright = ViewBindings.findChildViewById(rootView, id);
            if (minBright == null) {
                break missingId;
            }

            id = R.id.watt_text;
            MaterialTextView wattText = ViewBindings.findChildViewById(rootView, id);
            if (wattText == null) {
                break missingId;
            }

            id = R.id.watt_value;
            MaterialTextView wattValue = ViewBindings.findChildViewById(rootView, id);
            if (wattValue == null) {
                break missingId;
            }

            // rootView is stored uncast, so this constructor call cannot fail on the root's type
            // once all twelve children are found.
            return new IncludeOutletControlBinding(rootView, backlightBrightnessTv, brightSb,
                    guideline3, guideline5, guideline6, ivSettings, ivTimers, ivTurnOn, maxBright,
                    minBright, wattText, wattValue);
        }
        // Runs only after a break, when id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
