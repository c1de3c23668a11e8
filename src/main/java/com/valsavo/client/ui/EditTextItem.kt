/*
 * A settings row that inflates the cell_setting_editext layout into itself and exposes its edit
 * text through a text property and setters. Construction inflates the layout and sets horizontal
 * padding; callers then set the hint, input type, IME options, icon, colour and text watchers. The
 * text and hint setters ignore empty strings. Visibility changes also call reinitDividers, and the
 * companion holds two LayoutParams shared by callers.
 */
package com.valsavo.client.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingEditextBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class EditTextItem @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this row and bind wraps that
     * inflated view.
     */
    val binding = CellSettingEditextBinding.bind(
        LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_editext, this, true)
    )

    init {
        // Both horizontal sides get the spacing_xxl size, read through the application context
        // rather than the constructor context; top and bottom get zero.
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            0
        )
    }

    var text: String
        get() = binding.editText.text.toString()
        set(value) {
            // An empty string is ignored, so assigning "" leaves the previous text in place
            // instead of clearing the field.
            if (value.isNotEmpty()) binding.editText.setText(value)
        }

    fun setHint(text: String) {
        // As with text, an empty hint leaves the existing hint unchanged.
        if (text.isNotEmpty()) binding.editText.hint = text
    }

    fun setImeOptions(imeOptions: Int) {
        binding.editText.imeOptions = imeOptions
    }

    fun setInputType(inputType: Int) {
        binding.editText.inputType = inputType
    }

    fun setLeftIcon(@DrawableRes leftIcon: Int, paddingIcon: Int) {
        // -1 means no icon: the current drawables and padding stay as they are.
        if (leftIcon != -1) {
            // Only the left slot gets a drawable; the zeros leave top, right and bottom empty.
            binding.editText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0)
            binding.editText.compoundDrawablePadding = paddingIcon
        }
    }

    fun setTextChangeListener(
        beforeTextChanged: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit = { _: CharSequence?, _: Int, _: Int, _: Int -> },
        onTextChanged: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit = { _: CharSequence?, _: Int, _: Int, _: Int -> },
        afterTextChanged: (s: Editable?) -> Unit = {  }
    ) {
        // Each call adds one more watcher without removing earlier ones, so calling this twice
        // runs both sets of callbacks.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged.invoke(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeTextChanged.invoke(s, start, count, after)
            }

            // The lambda's third and fourth parameters are named count and after, but they receive
            // the TextWatcher's before and count values.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s, start, before, count)
            }
        })
    }

    fun setTextColor(@ColorInt color: Int) = binding.editText.setTextColor(color)

    override fun setVisibility(visibility: Int) {
        // super runs first so reinitDividers sees the new visibility.
        super.setVisibility(visibility)
        reinitDividers(this)
    }

    companion object {

        /**
         * Both LayoutParams objects are built once from the application context, and every caller
         * shares the same instances.
         */
        val params = LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_6xl))
        val paramsMainSingle = LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtils.px(ValsavoApplication.context, R.dimen.device_row_height))
    }
}
