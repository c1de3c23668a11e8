/*
 * Draws a plain View whose only content is the greydivider drawable, set as its background by
 * every constructor.
 */
package com.valsavo.client.ui.rows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valsavo.client.R;

@Deprecated
public class ShadowSectionCell extends View {

    public ShadowSectionCell(Context context) {
        super(context);

        initView();
    }

    public ShadowSectionCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ShadowSectionCell(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Uses View's four-argument constructor with a default style resource, which Android offers
     * only from API 21.
     */
    public ShadowSectionCell(Context context, AttributeSet attrs,
                             int defStyle, int defRes) {
        super(context, attrs, defStyle, defRes);

        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.greydivider);
    }

}
