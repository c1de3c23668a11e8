/*
 * A GridView that lays out every row at full height and passes touches on only when the
 * selectChild attribute is true. Without that attribute, or when created without attributes,
 * touchEnabled stays false. dispatchTouchEvent then reports every event as unhandled.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AdapterView
import android.widget.GridView
import com.valsavo.client.theme.R

class IconGridView : GridView {
    private var touchEnabled = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
        defStyle) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.IconGridView).apply {
            touchEnabled = getBoolean(R.styleable.IconGridView_selectChild, false)
        }.recycle()
        // A long press clears the selection and is consumed.
        onItemLongClickListener = AdapterView.OnItemLongClickListener { _, _, _, _ ->
            setSelection(-1)
            true
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec can hold; with AT_MOST the grid
        // measures the height of all its rows instead of a scrolling window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST))
    }
}
