package com.valsavo.client.ui.view.numberpickerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * Scrolling number wheel built on the platform NumberPicker. Values run from minValue to maxValue;
 * displayedValues, when set, give the label of each value (index = value - minValue).
 */
class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnValueChangeListener {
        fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int)
    }

    private val picker = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }
    private var listener: OnValueChangeListener? = null

    init {
        addView(picker, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        picker.setOnValueChangedListener { _, oldVal, newVal -> listener?.onValueChange(this, oldVal, newVal) }
    }

    var minValue: Int
        get() = picker.minValue
        set(value) {
            dropLabelsIfShort(value, picker.maxValue)
            picker.minValue = value
        }

    var maxValue: Int
        get() = picker.maxValue
        set(value) {
            dropLabelsIfShort(picker.minValue, value)
            picker.maxValue = value
        }

    var value: Int
        get() = picker.value
        set(value) {
            picker.value = value
        }

    var displayedValues: Array<out String?>?
        get() = picker.displayedValues
        set(values) {
            picker.displayedValues = values?.map { it.orEmpty() }?.toTypedArray()
        }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    /**
     * Moves to the value; the listener hears about it only when needRespond is true.
     */
    fun smoothScrollToValue(toValue: Int, needRespond: Boolean) {
        val oldVal = picker.value
        val newVal = toValue.coerceIn(picker.minValue, picker.maxValue)
        picker.value = newVal
        if (needRespond && oldVal != newVal) listener?.onValueChange(this, oldVal, newVal)
    }

    /**
     * NumberPicker reads a label for every value in the range, so labels that no longer cover a
     * new range are cleared before the range changes.
     */
    private fun dropLabelsIfShort(min: Int, max: Int) {
        val labels = picker.displayedValues ?: return
        if (labels.size < max - min + 1) picker.displayedValues = null
    }
}
