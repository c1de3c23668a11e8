/*
 * Settings row with one large line of text. The cell_setting_big_text layout is inflated into this
 * FrameLayout, and mainText reads and writes its text view. Init sets the padding and switches the
 * text to the large display size.
 */
package com.valsavo.client.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingBigTextBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/** item with one line of large text */
class BigTextItem(context: Context) : FrameLayout(context) {
    companion object {
        val params = FrameLayout.LayoutParams( // params for this item
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * attachToRoot true puts the inflated views inside this item before bind looks them up.
     */
    val binding = CellSettingBigTextBinding.bind(
        LayoutInflater.from(context).inflate(
            com.valsavo.client.R.layout.cell_setting_big_text,
            this,
            true
        )
    )

    var mainText: String
        get() = binding.mainText.text.toString()
        set(value) {
            binding.mainText.text = value
        }

    init {
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default sp
        // unit would scale the size a second time.
        binding.mainText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_display_large)
        )
    }
}
