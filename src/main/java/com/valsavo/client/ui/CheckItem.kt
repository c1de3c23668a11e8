/*
 * A check-style settings row that inflates its cell layout into itself and gives itself a ripple
 * background. The checked state is not held in a field. It lives in the visibility of two icons
 * that setChecked and setCheckedIconVisibility always flip in opposite directions, and isChecked
 * and isItemSelected read it back from the checked icon. Clicks reach callers through
 * setClickListener, which passes this row to the callback. A visibility change also reruns divider
 * handling for the surrounding block.
 */
package com.valsavo.client.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingCheckedSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class CheckItem(context: Context) : ConstraintLayout(context) {

    companion object {
        /**
         * Full width with wrapped height. paramsSingle below fixes the height to the spacing_6xl
         * dimension, converted to pixels with the application context. Both are single shared
         * instances.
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

    private var checkListener: ((CheckItem) -> Unit)? = null
    val binding: CellSettingCheckedSelectorBinding

    init {
        // Inflating with attachToRoot true makes the layout's views children of this row, so bind
        // finds them here.
        binding = CellSettingCheckedSelectorBinding.bind(
            LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_checked_selector, this, true)
        )
        AndroidUtils.setRippleBackground(this)
    }

    private fun dispatchClick(listener: (CheckItem) -> Unit, v: View) {
        // The handler is installed on this row itself, so the clicked view is always this
        // CheckItem and the cast holds.
        listener(v as CheckItem)
    }

    fun isChecked(): Boolean {
        // Before any setChecked call, this reflects whatever visibility the layout gives the
        // checked icon.
        return binding.checkedIcon.isVisible
    }

    fun isItemSelected(): Boolean {
        return binding.checkedIcon.isVisible
    }

    fun setCheckGroupVisibility(isVisible: Boolean) {
        binding.checkGroup.isVisible = isVisible
    }

    fun setChecked(checked: Boolean) {
        binding.checkedIcon.isVisible = checked
        binding.uncheckedIcon.isVisible = !checked
    }

    fun setCheckedIconVisibility(isVisible: Boolean) {
        binding.checkedIcon.isVisible = isVisible
        binding.uncheckedIcon.isVisible = !isVisible
    }

    fun setClickListener(listener: (CheckItem) -> Unit) {
        checkListener = listener
        // A later call replaces both the stored listener and the click handler.
        setOnClickListener { dispatchClick(listener, it) }
    }

    @SuppressLint("ResourceType")
    fun setLeftIcon(@DrawableRes resId: Int = -1) {
        // Both the default -1 and 0 count as no icon and hide the icon view. Only a positive id is
        // loaded.
        val visible = resId > 0
        binding.icon.isVisible = visible
        if (visible) {
            val icon = binding.icon
            // The drawable is resolved with this row's theme and then handed to Coil, which loads
            // it into the icon view asynchronously.
            val drawable = ResourcesCompat.getDrawable(
                ValsavoApplication.context.resources,
                resId,
                context.theme
            )
            Coil.imageLoader(icon.context).enqueue(
                ImageRequest.Builder(icon.context).data(drawable).target(icon).build()
            )
        }
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }

    fun setSecondText(text: String) {
        // On empty text the old text stays in the view but is hidden.
        if (text.isEmpty()) {
            binding.secondText.isVisible = false
        } else {
            binding.secondText.isVisible = true
            binding.secondText.text = text
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
        // This reads the value after super applied it. reinitDividers runs on every change, and
        // removeSettingsBlockIfNeed runs only for INVISIBLE or GONE.
        if (this.visibility != View.VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }
}
