/*
 * A settings row with a main text, an optional secondary line and a button whose label
 * setDescriptionButton sets. The init block inflates the cell layout into this row, then applies
 * padding from spacing dimensions and a ripple background. Callers reach the button and other
 * views through the public binding. Any visibility change reruns divider handling, and hiding the
 * row may also remove its settings block.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingComplexButtonSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class ComplexButtonItem(context: Context) : ConstraintLayout(context) {

    companion object {
        /**
         * A shared full-width, wrap-height instance. paramsSingle fixes the height to spacing_6xl
         * in pixels.
         */
        val params: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val paramsSingle: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_6xl)
        )
    }

    val binding: CellSettingComplexButtonSelectorBinding

    init {
        // attachToRoot is true, so the inflated views become children of this row before bind
        // looks them up.
        binding = CellSettingComplexButtonSelectorBinding.bind(
            LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_complex_button_selector, this, true)
        )
        AndroidUtils.setPaddingRTL(
            this,
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
        AndroidUtils.setRippleBackground(this)
    }

    fun setDescriptionButton(text: String) {
        // This only sets the label. No click handler is attached here.
        binding.button.text = text
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }

    fun setSecondText(text: String) {
        // Empty text hides the secondary line. Non-empty text sets the text and shows the
        // secondary line.
        if (text.isEmpty()) {
            binding.secondText.isVisible = false
        } else {
            binding.secondText.text = text
            binding.secondText.isVisible = true
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // reinitDividers runs after every change. The branch below reads the new value, so
        // removeSettingsBlockIfNeed runs only when the row ends up INVISIBLE or GONE.
        reinitDividers(this)
        if (this.visibility != View.VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }
}
