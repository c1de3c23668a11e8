/*
 * Provides an EditText that masks its text and shows an eye icon at its right end; releasing a
 * touch over that icon flips between masked and plain text. init loads both icons and applies the
 * current state. Every toggle then goes through applyPasswordVisibility, which always changes the
 * transformation method and the right drawable together so they cannot disagree.
 */
package com.valsavo.client.modules.control_center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.theme.ThemeColorsRepository;

public class HidePasswordEditText extends AppCompatEditText {

    private final Context context;
    private Drawable hiddenEyeIcon;
    private Drawable shownEyeIcon;
    /**
     * False on construction, so the field starts masked; only a release over the right icon flips
     * it.
     */
    private boolean passwordShown;

    public HidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HidePasswordEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Picks the transformation and the matching icon from passwordShown, then puts the cursor
     * after the last character; any exception from setSelection is swallowed so a toggle never
     * fails on it.
     */
    private void applyPasswordVisibility() {
        if (passwordShown) {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            setCompoundDrawablesWithIntrinsicBounds(null, null, shownEyeIcon, null);
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            setCompoundDrawablesWithIntrinsicBounds(null, null, hiddenEyeIcon, null);
        }
        try {
            setSelection(length());
        } catch (Exception e) {
            // ignored
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void init() {
        // Only the hidden-state icon is tinted, with the theme's description text color read
        // through the application context; the shown-state icon keeps its own colors.
        hiddenEyeIcon = getContext().getResources().getDrawable(R.drawable.pwd_eye_gray);
        DrawableCompat.setTint(hiddenEyeIcon, ThemeColorsRepository.INSTANCE.descriptionTextColorContext(ValsavoApplication.getContext()));
        shownEyeIcon = getContext().getResources().getDrawable(R.drawable.body_icon_eye_opened);

        applyPasswordVisibility();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are inspected only once init has loaded the icons; otherwise the event goes
        // straight to super.
        if (shownEyeIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right drawable set by
                // applyPasswordVisibility. A release counts as a tap on it when x is within the
                // icon's width of the right edge: width 400 with a 48-wide icon means x from 352
                // up.
                Drawable rightIcon = getCompoundDrawables()[2];

                if (rightIcon == null) {
                    return super.onTouchEvent(event);
                }
                // tap on the eye icon toggles password visibility
                if (event.getX() >= (getWidth() - rightIcon.getBounds().width())) {
                    passwordShown = !passwordShown;
                    applyPasswordVisibility();
                }
            }
        }
        // The event reaches super even after a toggle, so normal cursor and focus handling still
        // runs.
        return super.onTouchEvent(event);
    }
}
