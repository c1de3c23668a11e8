/*
 * A single settings row whose only content is a colored main label. It is used for actions marked
 * by text color rather than an arrow or a value. The row has RTL-aware padding and a ripple
 * background, and its shared params give it a fixed height of spacing_6xl. reinitDividers runs
 * after each visibility change.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingSingleColoredItemBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/** colored single item */
class SingleColoredItem(context: Context) : RelativeLayout(context) {
    companion object {
        /**
         * The height is fixed at spacing_6xl rather than wrap-content, so long text cannot grow
         * the row.
         */
        val params = RelativeLayout.LayoutParams( // params for this item
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_6xl)
        )
    }

    val binding = CellSettingSingleColoredItemBinding.bind(
        LayoutInflater.from(context).inflate(
            com.valsavo.client.R.layout.cell_setting_single_colored_item,
            this,
            true
        )
    )

    init {
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            0
        )

        AndroidUtils.setRippleBackground(this)
    }

    /**
     * Expects a resolved ARGB color int, not a color resource id.
     */
    fun setColor(@ColorInt color: Int) {
        binding.mainText.setTextColor(color)
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }

    /**
     * Super runs first so reinitDividers sees the row's new visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // reinit dividers
        reinitDividers(this)
    }
}
