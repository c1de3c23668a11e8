package com.valsavo.client.ui.view.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Wheel of years around the current one, starting at the current year.
 */
class WheelYearPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {
    init {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        minValue = year - YEARS_AROUND
        maxValue = year + YEARS_AROUND
        value = year
    }

    private companion object {
        const val YEARS_AROUND = 100
    }
}
