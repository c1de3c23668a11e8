/*
 * Serves as the bind setup for the block header adapter delegate: given a view holder, it
 * registers a ScenarioBlockHeaderPayloadBinder that the AdapterDelegates DSL calls with the
 * payload list each time that holder is bound.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ScenarioBlockHeaderItemBinding
import com.valsavo.client.modules.scenarios.ui.ScenarioStateBlockHeaderItem

/**
 * Schedules the [ScenarioBlockHeaderPayloadBinder], when model is assigned or payloads are bound.
 */
private object ScenarioBlockHeaderBindAction : (AdapterDelegateViewBindingViewHolder<ScenarioStateBlockHeaderItem, ScenarioBlockHeaderItemBinding>) -> Unit {
    override fun invoke(
        adapterDelegateViewBinding: AdapterDelegateViewBindingViewHolder<ScenarioStateBlockHeaderItem, ScenarioBlockHeaderItemBinding>
    ) {
        // bind only stores the binder and does not run it; the binder keeps this holder, so each
        // later call reads the holder's item at that moment.
        adapterDelegateViewBinding.bind(ScenarioBlockHeaderPayloadBinder(adapterDelegateViewBinding))
    }
}
