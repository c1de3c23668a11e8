package com.valsavo.client.ui.view.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Wheel of the days of a month, 1 to 31, starting at today.
 */
class WheelDayPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {
    init {
        minValue = 1
        maxValue = 31
        value = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
    }
}
