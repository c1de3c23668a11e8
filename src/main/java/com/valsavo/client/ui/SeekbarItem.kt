/*
 * A settings row that wraps a SeekBar with a main label and an optional second label. Callers
 * configure the bar through thin setters that pass straight to the SeekBar and read its value back
 * with getProgress. An attached OnSeekBarChangeListener reports changes made by the user. Any
 * visibility change calls reinitDividers, and the companion offers three shared layout params of
 * different heights for the parent to choose from.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingSeekbarSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class SeekbarItem(context: Context) : ConstraintLayout(context) {

    val binding = CellSettingSeekbarSelectorBinding.bind(
        LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_seekbar_selector, this, true)
    )

    init {
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_xxl),
            0,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_xxl),
            0
        )
        AndroidUtils.setRippleBackground(this)
    }

    fun getProgress(): Int {
        return binding.seekbar.progress
    }

    /**
     * SeekBar clamps progress into its range, so set the maximum before the progress. With max 10,
     * setProgress(15) shows 10, and lowering max below the current progress pulls the progress
     * down too.
     */
    fun setMaxValue(maxValue: Int) {
        binding.seekbar.max = maxValue
    }

    fun setProgress(progress: Int) {
        binding.seekbar.progress = progress
    }

    fun setProgressEnabled(isEnabled: Boolean) {
        binding.seekbar.isEnabled = isEnabled
    }

    /**
     * An empty string hides the label; non-empty text only sets the text and leaves visibility as
     * it is.
     */
    fun setMainText(text: String) {
        if (text.isEmpty()) {
            binding.mainText.isVisible = false
        } else {
            binding.mainText.text = text
        }
    }

    /**
     * The SeekBar keeps a single listener, so each call replaces the previous one.
     */
    fun setProgressListener(progressChangeListener: SeekBar.OnSeekBarChangeListener) {
        binding.seekbar.setOnSeekBarChangeListener(progressChangeListener)
    }

    /**
     * Visibility follows the text on every call: empty text hides the label, and anything else
     * shows it with that text.
     */
    fun setSecondText(text: String) {
        if (text.isEmpty()) {
            binding.secondText.isVisible = false
        } else {
            binding.secondText.isVisible = true

            binding.secondText.text = text
        }
    }

    /**
     * Only reinitDividers runs here; this row does not call removeSettingsBlockIfNeed when hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
    }

    companion object {

        private val PARAMS = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.dp92)
        )

        private val PARAMS_SEC_SINGLE = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.quadruple_padding)
        )

        private val PARAMS_MAIN_SINGLE = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.device_row_height)
        )

        /**
         * Each getter returns one instance, built once on first companion access and shared by
         * every caller, so changing its fields affects every row using it.
         */
        val params: ConstraintLayout.LayoutParams
            get() = PARAMS

        val paramsSecondSingle: ConstraintLayout.LayoutParams
            get() = PARAMS_SEC_SINGLE

        val paramsMainSingle: ConstraintLayout.LayoutParams
            get() = PARAMS_MAIN_SINGLE
    }
}
