package com.valsavo.client.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text for a PIN of maxLength digits (android:maxLength, 4 when not set): the listener is
 * told once the whole PIN has been typed.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnPinEnteredListener {
        fun onPinEntered(str: CharSequence?)
    }

    private var onPinEnteredListener: OnPinEnteredListener? = null

    private val pinLength: Int
        get() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: DEFAULT_PIN_LENGTH

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == pinLength) {
                    onPinEnteredListener?.onPinEntered(s)
                }
            }
        })
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener?) {
        onPinEnteredListener = listener
    }

    /**
     * Takes the focus and shows the keyboard.
     */
    fun focus() {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, 0)
    }

    /**
     * Colors of the line under the digits. With isError the default color of [colors] is used in
     * every state, so the line stays in the error color while focused too.
     */
    fun setPinLineColors(colors: ColorStateList, isError: Boolean = false) {
        backgroundTintList = if (isError) ColorStateList.valueOf(colors.defaultColor) else colors
    }

    /**
     * Hides the text cursor while hide is true.
     */
    fun cursorHidde(hide: Boolean) {
        isCursorVisible = !hide
    }

    private companion object {
        const val DEFAULT_PIN_LENGTH = 4
    }
}
