/*
 * Spinner subclass that adds no behavior: its constructors pass their arguments straight to
 * Spinner, and its onDetachedFromWindow override only calls the superclass. The annotation
 * silences the lint check that asks for the AppCompat spinner.
 */
package com.valsavo.client.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class DetachedSpinner extends Spinner {
    public DetachedSpinner(Context context) {
        super(context);
    }

    public DetachedSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetachedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
