/*
 * Builds a settings row whose whole background takes a caller-given color and whose main text is
 * always set to white. The constructor inflates and binds the layout, and the init block clears
 * padding and applies a ripple background. Callers then set the color and text, and the companion
 * supplies a shared params object with a fixed height.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingSingleColoredBgItemBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class SingleRedBackgroundItem @JvmOverloads constructor(context: Context) : RelativeLayout(context) {

    /**
     * Inflating with attachToRoot true returns this view itself, so bind finds the child views
     * inside this layout.
     */
    val binding: CellSettingSingleColoredBgItemBinding =
        CellSettingSingleColoredBgItemBinding.bind(
            LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_single_colored_bg_item, this, true))

    init {
        AndroidUtils.setPaddingRTL(this, 0, 0, 0, 0)
        AndroidUtils.setRippleBackground(this)
    }

    /**
     * Takes a color resource id and resolves it against this view's context, so theme-specific
     * color values apply; setColor2 takes an already-resolved ARGB int instead.
     */
    fun setColor(@ColorRes backgroundColor: Int) {
        setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        binding.mainText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

    fun setColor2(@ColorInt backgroundColor: Int) {
        setBackgroundColor(backgroundColor)
        binding.mainText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }

    /**
     * reinitDividers runs only after super has applied the new visibility, so it sees the updated
     * state.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        reinitDividers(this)
    }

    companion object {

        /**
         * Built once when the companion loads, with a height of spacing_6xl in pixels, so
         * ValsavoApplication.context must be set by then. Every user shares this one instance.
         */
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                  AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_6xl))
    }
}
