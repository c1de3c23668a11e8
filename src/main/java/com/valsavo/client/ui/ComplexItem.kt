/*
 * Builds one settings row from an inflated layout with up to four text lines, a left icon and two
 * right icons. Callers create it, attach it with one of the companion's shared layout params, then
 * call the setters. Each text setter hides its line for empty input, and each icon setter hides
 * its icon for ids not above zero. Icons are loaded through Coil requests, so they appear after
 * the call returns.
 */
package com.valsavo.client.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingComplexSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class ComplexItem(context: Context) : ConstraintLayout(context) {

    /**
     * attachToRoot true puts the inflated views under this view, and bind maps them to the typed
     * fields that every setter uses.
     */
    val binding: CellSettingComplexSelectorBinding = CellSettingComplexSelectorBinding.bind(
        LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_complex_selector, this, true)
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
     * super runs first so getVisibility already holds the new value; dividers are refreshed on
     * every change, including a change back to VISIBLE.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
        if (getVisibility() != View.VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }

    fun setMainText(text: String) {
        // isBlank counts whitespace-only strings as empty, so "  " hides the line and keeps any
        // earlier text.
        val empty = text.isBlank()
        binding.mainText.visibility = if (empty) GONE else VISIBLE
        if (!empty) binding.mainText.text = text
    }

    fun setSecondText(text: String) {
        // Example: after setSecondText("On"), a call to setSecondText("") keeps "On" visible,
        // since the current text is not blank.
        val empty = text.isBlank()
        // A blank text only hides the view if nothing is shown yet
        if (binding.secondText.text.toString().isBlank() || !empty) binding.secondText.visibility =
            if (empty) GONE else VISIBLE
        if (!empty) binding.secondText.text = text
    }

    fun setThirdText(text: String) {
        // This checks isEmpty, not isBlank, so a whitespace-only string is shown.
        if (text.isEmpty()) binding.thirdText.visibility = GONE
        else {
            binding.thirdText.visibility = VISIBLE
            binding.thirdText.text = text
        }
    }

    fun setMainTextColor(@ColorInt color: Int) {
        // Posting defers the change until the current main-thread work finishes; -1 leaves the
        // color as it is.
        ValsavoApplication.mainHandler.post {
            if (color != -1) binding.mainText.setTextColor(color)
        }
    }

    fun setFourthText(text: String) {
        val empty = text.isEmpty()
        binding.fourthText.visibility = if (empty) GONE else VISIBLE
        if (!empty) binding.fourthText.text = text
    }

    @SuppressLint("ResourceType")
    fun setLeftIcon(@DrawableRes resId: Int = -1, imageIsIcon: Boolean = false) {
        // The default -1 and 0 both fail this check, so the icon is hidden and nothing is loaded.
        val setIcon = resId > 0
        binding.icon.visibility = if (setIcon) VISIBLE else GONE
        if (setIcon) {
            val params = binding.icon.layoutParams
            // With imageIsIcon the icon becomes a default_icon_size square; otherwise it wraps the
            // drawable's own size.
            params.width =
                if (imageIsIcon) AndroidUtils.px(context, R.dimen.default_icon_size) else ViewGroup.LayoutParams.WRAP_CONTENT
            params.height =
                if (imageIsIcon) AndroidUtils.px(context, R.dimen.default_icon_size) else ViewGroup.LayoutParams.WRAP_CONTENT
            binding.icon.layoutParams = params
            // The drawable is resolved synchronously with this view's theme, then Coil sets it on
            // the target once the enqueued request runs.
            val request = ImageRequest.Builder(binding.icon.context)
                .data(ResourcesCompat.getDrawable(ValsavoApplication.context.resources, resId, context.theme))
                .target(binding.icon)
                .build()
            Coil.imageLoader(binding.icon.context).enqueue(request)
        }
    }

    @SuppressLint("ResourceType")
    fun setRightIcon(@DrawableRes resId: Int = -1) {
        // Same show-or-hide rule as setLeftIcon but with no sizing, so mainRightIcon keeps its
        // layout size; setRightSecondIcon does the same for alertIcon.
        val setIcon = resId > 0
        binding.mainRightIcon.visibility = if (setIcon) VISIBLE else GONE
        if (setIcon) {
            val request = ImageRequest.Builder(binding.mainRightIcon.context)
                .data(ResourcesCompat.getDrawable(ValsavoApplication.context.resources, resId, context.theme))
                .target(binding.mainRightIcon)
                .build()
            Coil.imageLoader(binding.mainRightIcon.context).enqueue(request)
        }
    }

    @SuppressLint("ResourceType")
    fun setRightSecondIcon(@DrawableRes resId: Int = -1) {
        val setIcon = resId > 0
        binding.alertIcon.visibility = if (setIcon) VISIBLE else GONE
        if (setIcon) {
            val request = ImageRequest.Builder(binding.alertIcon.context)
                .data(ResourcesCompat.getDrawable(ValsavoApplication.context.resources, resId, context.theme))
                .target(binding.alertIcon)
                .build()
            Coil.imageLoader(binding.alertIcon.context).enqueue(request)
        }
    }

    fun setEnabledState(isEnabled: Boolean) {
        // Only mainText, secondText and icon fade to 0.7; the other texts and both right icons
        // stay opaque, and clicks are not blocked.
        val alpha = if (isEnabled) 1.0f else 0.7f
        binding.mainText.alpha = alpha
        binding.secondText.alpha = alpha
        binding.icon.alpha = alpha
    }

    companion object {
        /**
         * Each params object is built once from the application context, and every getter call
         * returns that same instance, so mutating one affects every caller. Heights are
         * wrap-content, triple_padding and after_quadruple_padding.
         */
        private val defaultParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        private val singleParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.triple_padding)
        )

        private val doubleParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(
                ValsavoApplication.context,
                R.dimen.after_quadruple_padding
            )
        )

        fun getParams(): ConstraintLayout.LayoutParams {
            return defaultParams
        }

        fun getParamsSingle(): ConstraintLayout.LayoutParams {
            return singleParams
        }

        fun getParamsDouble(): ConstraintLayout.LayoutParams {
            return doubleParams
        }
    }
}
