/*
 * Builds a tile with an image and a caption on a cell_settings_bg background. Its companion
 * supplies LinearLayout params with weight 1, so tiles added with them share the parent's free
 * space equally.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.load
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingComplexRowSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class CubeViewItem(context: Context) : ConstraintLayout(context) {

    val binding: CellSettingComplexRowSelectorBinding = CellSettingComplexRowSelectorBinding.bind(
        LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_complex_row_selector, this, true)
    )

    init {
        background = ContextCompat.getDrawable(context, com.valsavo.client.R.drawable.cell_settings_bg)
        AndroidUtils.setPaddingRTL(this, 0, AndroidUtils.px(ValsavoApplication.context, R.dimen.medium_small_padding), 0, AndroidUtils.px(ValsavoApplication.context, R.dimen.medium_small_padding))
    }

    fun setImage(@DrawableRes resid: Int) {
        binding.icon.let {
            it.load(resid) {
                // Using the same resource as the placeholder shows the drawable at once while
                // Coil's request is still pending.
                placeholder(resid)
            }
        }
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }

    fun setMainTextSize(sp: Float) {
        // The single-argument setTextSize takes scaled pixels, so the size follows the user's font
        // scale.
        binding.mainText.setTextSize(sp)
    }

    companion object {
        private val weightedParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        ).apply {
            setMargins(AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_sm), 0, AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_sm), 0)
            // Start and end margins override the left and right ones set just above once the
            // layout direction is resolved, which keeps the spacing_sm gaps correct in
            // right-to-left layouts.
            marginStart = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_sm)
            marginEnd = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_sm)
        }

        fun getParams(): LinearLayout.LayoutParams = weightedParams
    }
}
