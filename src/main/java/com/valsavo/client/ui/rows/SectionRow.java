/*
 * Draws a section header as a vertical LinearLayout holding a single TextView. The title fills the
 * width at a fixed 39dp height, with 16dp padding on the left, top and right, primary color, 14sp
 * text and a shared typeface. The XML constructors read the text attribute from the SectionRow
 * styleable and apply it once the view is built.
 */
package com.valsavo.client.ui.rows;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valsavo.client.Constants;
import com.valsavo.client.R;
import com.valsavo.client.utils.AndroidUtils;

@Deprecated
public class SectionRow extends LinearLayout {

    private TextView title;

    public SectionRow(Context context) {
        super(context);
        initView(context);
    }

    public SectionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled in finally even if reading fails. The text is read before
        // initView but applied after it, since setText needs the TextView to exist.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SectionRow, 0, 0
        );
        String titleText = null;
        try {
            titleText = a.getString(R.styleable.SectionRow_text);
        } finally {
            a.recycle();
        }
        initView(context);
        setText(titleText);
    }

    public SectionRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the attribute the same way as the two-argument constructor.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SectionRow, 0, 0
        );
        String titleText = null;
        try {
            titleText = a.getString(R.styleable.SectionRow_text);
        } finally {
            a.recycle();
        }
        initView(context);
        setText(titleText);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        title = new TextView(context);

        // Fixed height of 39dp; the bottom padding stays 0.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) AndroidUtils.INSTANCE.dpToPx(context, 39));

        title.setPadding((int) AndroidUtils.INSTANCE.dpToPx(context, 16), (int) AndroidUtils.INSTANCE.dpToPx(context, 16), (int) AndroidUtils.INSTANCE.dpToPx(context, 16), 0);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTypeface(Constants.CIRCLE_REGULAR);

        addView(title, layoutParams);
    }

    public void setText(String _title) {
        // Calls made before initView has created the TextView are ignored.
        if (null != title) {
            title.setText(_title);
        }
    }

    /**
     * Gives callers the TextView to restyle it further.
     */
    public TextView getTitle() {
        return title;
    }

}
