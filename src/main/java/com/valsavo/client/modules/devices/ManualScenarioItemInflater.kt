/*
 * Inflates the scenario row layout used by manual-scenario list entries.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.RootListScenarioItemBinding

object ManualScenarioItemInflater : Function2<LayoutInflater, ViewGroup, RootListScenarioItemBinding> {
    /**
     * With attachToRoot false, the view comes back detached, and parent only provides layout
     * params.
     */
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): RootListScenarioItemBinding =
        RootListScenarioItemBinding.inflate(layoutInflater, parent, false)
}
