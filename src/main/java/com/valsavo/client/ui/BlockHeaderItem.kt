/*
 * Header row of a settings block, inflated into a horizontal LinearLayout. Constructor flags
 * choose the padding, a large or small text size, a dimmed look and single-line ellipsis. The text
 * takes all the width left of an optional right icon, which starts hidden. setRightIcon sets the
 * icon's image and click handler, and setRightIconVisibility shows or hides it. The shared params
 * add a top margin of spacing_xxl.
 */
package com.valsavo.client.ui

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingBlockHeaderItemBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/**
 * Title above a settings block. It is added to the layout just before its [SettingBlockCell],
 * which hides and shows it together with the block.
 */
class BlockHeaderItem @JvmOverloads constructor(
    context: Context,
    tTop: Int = 0,
    tLeft: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    tRight: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    tBottom: Int = 0,
    isBigHeaderTextSize: Boolean = false,
    useGrayStyle: Boolean = false,
    singleLine: Boolean = false
) : LinearLayout(context) {

    val binding = CellSettingBlockHeaderItemBinding.bind(
        LayoutInflater.from(context).inflate(
            com.valsavo.client.R.layout.cell_setting_block_header_item,
            this,
            true
        )
    )

    var mainText: String
        get() = binding.mainText.text.toString()
        /**
         * Renamed for the JVM so the property setter does not clash with setMainText(String),
         * which would have the same signature.
         */
        @JvmName("setMainTextValue")
        set(value) {
            binding.mainText.text = value
        }

    init {
        orientation = HORIZONTAL
        AndroidUtils.setPaddingRTL(this, tLeft, tTop, tRight, tBottom)

        // Width 0 with weight 1 lets the text fill only what the icon leaves, so long text wraps
        // or ellipsizes instead of pushing the icon out.
        binding.mainText.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        binding.mainText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(if (isBigHeaderTextSize) R.dimen.text_size_large_medium else R.dimen.text_size_small)
        )
        if (useGrayStyle) {
            // Dims the title to 60 percent opacity.
            binding.mainText.alpha = 0.6f
        }
        if (singleLine) {
            binding.mainText.isSingleLine = true
            binding.mainText.ellipsize = TextUtils.TruncateAt.END
        }
        binding.rightIcon.visibility = View.GONE
    }

    fun setMainText(text: String) {
        mainText = text
    }

    /**
     * This does not make the icon visible, because init hid it; call setRightIconVisibility(true)
     * as well.
     */
    fun setRightIcon(@DrawableRes icon: Int, clickListener: (View) -> Unit) {
        binding.rightIcon.setImageResource(icon)
        binding.rightIcon.setOnClickListener(clickListener)
    }

    fun setRightIconVisibility(isVisible: Boolean) {
        binding.rightIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The JVM getter is named paramsValue so that the name getParams stays free for the
         * explicit function below.
         */
        @get:JvmName("paramsValue")
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The margin is resolved once, when the companion is first used, and all callers share
            // this one object.
            topMargin = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
        }

        fun getParams(): LinearLayout.LayoutParams = params
    }
}
