/*
 * Builds a title-style settings row with a main text, a second text and an optional right icon,
 * padded and given a ripple the same way as ComplexItem. Callers size it with the companion's
 * shared fixed-height params and then call the setters. Hiding the row runs the same divider and
 * settings-block upkeep.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingComplexItemTitleBinding
import com.valsavo.client.theme.R
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.utils.AndroidUtils

class ComplexItemTitle(context: Context) : ConstraintLayout(context) {

    val binding: CellSettingComplexItemTitleBinding = CellSettingComplexItemTitleBinding.bind(
        LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_complex_item_title, this, true)
    )

    init {
        AndroidUtils.setPaddingRTL(
            this,
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
        AndroidUtils.setRippleBackground(this)
    }

    /**
     * Reads the TextView's current text on every access rather than keeping a value from
     * construction.
     */
    val secondText
        get() = binding.secondText.text

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
        if (getVisibility() != View.VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }

    fun setMainText(text: String) {
        val empty = text.isBlank()
        binding.mainText.visibility = if (empty) GONE else VISIBLE
        if (!empty) binding.mainText.text = text
    }

    fun setSecondText(text: String) {
        // Unlike ComplexItem.setSecondText, a blank value always hides the line, even when text is
        // already shown.
        val empty = text.isBlank()
        binding.secondText.visibility = if (empty) GONE else VISIBLE
        if (!empty) binding.secondText.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        // -1 leaves the current color unchanged.
        if (color != -1) binding.secondText.setTextColor(color)
    }

    fun setColorSecondText(idResource: Int) {
        // Resolves idResource as a theme attribute through getResDependsOnTheme and uses the
        // resolved value's data as the color, so the result follows the current theme.
        binding.secondText.setTextColor(getResDependsOnTheme(context, idResource).data)
    }

    fun setVisibleRightIcon(visible: Boolean) {
        binding.mainRightIcon.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        /**
         * One shared instance with height triple_padding, created when the companion is first
         * used; mutating what getParams returns affects every row that uses it.
         */
        private val defaultParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.triple_padding)
        )

        fun getParams(): ConstraintLayout.LayoutParams {
            return defaultParams
        }
    }
}
