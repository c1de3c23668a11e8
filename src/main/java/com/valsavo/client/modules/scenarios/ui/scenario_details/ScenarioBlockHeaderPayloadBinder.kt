/*
 * Sets the block header text from the string resource of the holder's current item each time the
 * adapter binds or rebinds the holder.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ScenarioBlockHeaderItemBinding
import com.valsavo.client.modules.scenarios.ui.ScenarioStateBlockHeaderItem

/**
 * Performs the [ScenarioBlockHeaderItemBinding] binding with models and payloads.
 */
internal class ScenarioBlockHeaderPayloadBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ScenarioStateBlockHeaderItem, ScenarioBlockHeaderItemBinding>
) : (List<Any>) -> Unit {
    /**
     * An empty list marks a full bind and a non-empty one a partial update, but both branches set
     * the same text from item.nameRes, so payload contents do not change the result.
     */
    override fun invoke(payloadsList: List<Any>) {
        // item and getString come from the holder, so the text follows the model and context bound
        // at call time.
        with(holder) {
            if (payloadsList.isNotEmpty()) {
                binding.headerTv.text = getString(item.nameRes)
            } else {
                binding.headerTv.text = getString(item.nameRes)
            }
        }
    }
}
