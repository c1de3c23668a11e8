/*
 * A settings row with a main text, an optional secondary line, an optional image and a caption set
 * through setDescriptionImage. The init block inflates the cell layout into this row and applies
 * padding and a ripple background. Unlike the other rows, its right-side padding uses spacing_md.
 * setImage treats -1 as no image and otherwise loads the resource id into the image view through
 * Coil. Visibility changes rerun divider handling and, when the row is hidden, may remove its
 * settings block.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingComplexImageSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class ComplexImageItem(context: Context) : ConstraintLayout(context) {

    companion object {
        /**
         * A shared full-width, wrap-height instance. paramsSingle instead fixes the height to
         * spacing_6xl converted to pixels through the application context.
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

    val binding: CellSettingComplexImageSelectorBinding

    init {
        // Inflating with attachToRoot true places the layout's views inside this row, which bind
        // then resolves.
        binding = CellSettingComplexImageSelectorBinding.bind(
            LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_complex_image_selector, this, true)
        )
        AndroidUtils.setPaddingRTL(
            this,
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
        AndroidUtils.setRippleBackground(this)
    }

    fun setDescriptionImage(text: String) {
        binding.descriptionImage.text = text
    }

    fun setImage(@DrawableRes resId: Int) {
        // Only -1 hides the image. Any other value, 0 included, shows the view and is passed to
        // Coil as the request data.
        if (resId == -1) {
            binding.image.isVisible = false
        } else {
            binding.image.isVisible = true
            val image = binding.image
            // Coil loads asynchronously, so the view is visible before the image arrives.
            Coil.imageLoader(image.context).enqueue(
                ImageRequest.Builder(image.context).data(resId).target(image).build()
            )
        }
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
        // This runs for every visibility change. The following check uses the value super just
        // stored, so only INVISIBLE or GONE reach removeSettingsBlockIfNeed.
        reinitDividers(this)
        if (this.visibility != View.VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }
}
