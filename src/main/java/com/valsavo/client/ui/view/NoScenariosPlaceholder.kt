/*
 * Inflates the scenario placeholder layout into itself and sets the button text. Callers attach
 * the click handler through setOnButtonClickListener.
 */
package com.valsavo.client.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valsavo.client.databinding.ViewScenariosPlaceholderBinding
import com.valsavo.client.strings.R as StringsR

/**
 * Empty-state placeholder of the scenario lists with a button that starts a new scenario.
 */
class NoScenariosPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewScenariosPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.placeholderAddScenarioBtn.setText(StringsR.string.btn_new_scenario)
    }

    /**
     * Passing null removes the handler set before.
     */
    fun setOnButtonClickListener(listener: View.OnClickListener?) {
        binding.placeholderAddScenarioBtn.setOnClickListener(listener)
    }
}
