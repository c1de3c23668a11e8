/*
 * A single-choice settings row tied to the SettingChooserBlockCell passed in at construction.
 * Choosing a row runs its listener. It then hides the choice icon on every ChooseItem child of
 * that parent and shows its own icon through setVisibilityWithScale, which keeps one mark per
 * parent. setCheckListener must be called before choose(), because it both stores the callback and
 * installs the click handler. Padding and ripple are applied in init, and visibility changes rerun
 * divider handling.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingChooseSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.setVisibilityWithScale

class ChooseItem(context: Context, private val parentViewGroup: SettingChooserBlockCell) : ConstraintLayout(context) {

    companion object {
        val params: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val paramsSingle: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_6xl)
        )
    }

    /**
     * lateinit, so calling choose() before setCheckListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkListener: () -> Unit
    val binding: CellSettingChooseSelectorBinding

    init {
        binding = CellSettingChooseSelectorBinding.bind(
            LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_choose_selector, this, true)
        )
        // All padding values are spacing dimensions converted to pixels through the application
        // context.
        AndroidUtils.setPaddingRTL(
            this,
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
        AndroidUtils.setRippleBackground(this)
    }

    fun choose() {
        // The listener runs first, before any icon changes.
        checkListener.invoke()
        // Hide the choice mark on every sibling before showing this one
        parentViewGroup.children.asSequence()
                .filterIsInstance<ChooseItem>()
                .forEach { it.binding.chooseIcon.visibility = View.GONE }
        // If this row is one of the parent's children, the loop hid its icon too, and it is shown
        // again here.
        binding.chooseIcon.setVisibilityWithScale(View.VISIBLE)
    }

    fun setCheckListener(listener: () -> Unit) {
        checkListener = listener
        // Clicks route through choose(), so a tap and a programmatic choice behave the same.
        setOnClickListener { choose() }
    }

    fun setMainText(text: String) {
        binding.mainText.text = text
    }

    fun setSecondText(text: String) {
        // An empty string hides the line and leaves the previous text in place.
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
        // This checks the visibility after super applied it, so removeSettingsBlockIfNeed runs
        // only for INVISIBLE or GONE. reinitDividers runs on every change.
        if (this.visibility != View.VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }
}
