/*
 * Inflates the block header item layout into its view binding, which the adapter delegate uses to
 * build each holder.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ScenarioBlockHeaderItemBinding

/**
 * Creates the [ScenarioBlockHeaderItemBinding] instance.
 */
private object ScenarioBlockHeaderItemBindingCreator : (LayoutInflater, ViewGroup) -> ScenarioBlockHeaderItemBinding {
    /**
     * attachToParent is false because RecyclerView attaches item views itself, while passing
     * parent still lets the root's layout params resolve.
     */
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ScenarioBlockHeaderItemBinding =
        ScenarioBlockHeaderItemBinding.inflate(layoutInflater, parent, false)
}
