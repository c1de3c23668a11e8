package com.valsavo.client.ui.view.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One segment of a SegmentedButtonGroup. The group selects it on click; a selected segment is
 * drawn with the selected state of its background and text colours.
 */
class SegmentedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }
}
