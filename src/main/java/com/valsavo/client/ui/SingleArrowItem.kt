/*
 * A settings row with a main label, an optional tappable icon beside it, a secondary value label,
 * and a trailing arrow. Callers fill it through setters, and the binding holds every child view.
 * On init it gets RTL-aware padding, a minimum height of spacing_6xl and a ripple background.
 * Visibility changes are followed by reinitDividers on this row.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingArrowSelectorBinding
import com.valsavo.client.utils.AndroidUtils

/** item with optional icon/text & value label & arrow [>] icon */
class SingleArrowItem(context: Context) : RelativeLayout(context) {
    companion object {
        /**
         * One shared instance; every row using it gets full width and wraps its height.
         */
        val params = RelativeLayout.LayoutParams( // params for this item
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    val binding = CellSettingArrowSelectorBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.cell_setting_arrow_selector,
            this,
            true
        )
    )

    /**
     * Reads the current text of the secondary label each time; it is not cached.
     */
    val secondText: String
        get() = binding.secondText.text.toString()

    init {
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl),
            0,
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md),
            0
        )
        // Sets a minimum, not a fixed height, so multi-line second text can still grow the row.
        setMinimumHeight(AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_6xl))

        AndroidUtils.setRippleBackground(this)
    }

    /**
     * The view argument is ignored, and a null function makes a click do nothing.
     */
    private fun runClickListener(function: (() -> Unit)?, view: View) {
        function?.invoke()
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }


    fun setMainTextEndIcon(@DrawableRes icon: Int?) {
        // Both null and -1 mean no icon. The icon and its separate click target are hidden
        // together so no invisible tap area remains.
        if (icon == -1 || icon == null) {
            binding.icTitle.visibility = View.GONE
            binding.icTitleClick.visibility = View.GONE
        } else {
            binding.icTitle.visibility = View.VISIBLE
            binding.icTitleClick.visibility = View.VISIBLE
            val icTitle: AppCompatImageView = binding.icTitle
            // Coil loads the drawable resource asynchronously into icTitle, so the image may
            // appear after this method returns.
            Coil.imageLoader(icTitle.context)
                .enqueue(ImageRequest.Builder(icTitle.context).data(icon).target(icTitle).build())
        }
    }

    /**
     * A listener is always installed, even for a null callback. The click target therefore stays
     * clickable and taps are simply ignored.
     */
    fun setMainTextEndIconClickListener(clickListener: (() -> Unit)?) = binding.icTitleClick.setOnClickListener { view ->
        this.runClickListener(clickListener, view)
    }


    fun setSecondText(text: String, countLine: Int = 1) {
        binding.secondText.text = text
        binding.secondText.maxLines = countLine

        // hide an empty second text while this item is visible
        binding.secondText.visibility = if (text.isEmpty() and (visibility == View.VISIBLE))
            View.GONE
        else
            View.VISIBLE
    }

    fun setShowRightArrow(isVisible: Boolean) { // show arrow icon or not
        binding.arrowImage.visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // if no arrow icon, change padding second_text;
        if (!isVisible)
            // Only the end padding becomes spacing_md; the other sides keep their current values.
            // A later call with true does not restore the previous end padding.
            AndroidUtils.setPaddingRTL(
                binding.secondText,
                binding.secondText.paddingLeft,
                binding.secondText.paddingTop,
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md),
                binding.secondText.paddingBottom
            )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // reinit dividers
        reinitDividers(this)
    }
}
