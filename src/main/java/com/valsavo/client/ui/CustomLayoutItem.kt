/*
 * Wraps any layout resource in a FrameLayout row, inflated at construction, with an optional
 * ripple background. Changing its visibility refreshes dividers, but unlike ComplexItem and
 * ComplexItemTitle it never calls removeSettingsBlockIfNeed. getParams returns one shared
 * wrap-content instance.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.valsavo.client.utils.AndroidUtils

class CustomLayoutItem(context: Context, @LayoutRes layoutRes: Int, setRippleBackground: Boolean = true) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        if (setRippleBackground) {
            AndroidUtils.setRippleBackground(this)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
    }

    companion object {
        private val defaultParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        fun getParams(): FrameLayout.LayoutParams {
            return defaultParams
        }
    }
}
