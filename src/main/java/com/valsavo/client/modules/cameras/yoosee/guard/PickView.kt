/*
 * Shows a string list on a NumberPicker wheel: setData maps indices 0 to size minus 1 to labels,
 * and the picked listener turns the new index back into its label.
 */
package com.valsavo.client.modules.cameras.yoosee.guard

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Wheel from which one value is picked.
 */
class PickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    private var data: List<String> = emptyList()

    fun setData(list: List<String>) {
        data = list
        displayedValues = null
        minValue = 0
        maxValue = (list.size - 1).coerceAtLeast(0)
        // An empty list leaves a single unlabeled value 0, and data.getOrNull gives null for it.
        displayedValues = if (list.isEmpty()) null else list.toTypedArray()
    }

    fun setSelected(index: Int) {
        value = index
    }

    fun setOnPickedListener(listener: (PickView, String?) -> Unit) {
        setOnValueChangedListener { _, _, newVal -> listener(this, data.getOrNull(newVal)) }
    }
}
