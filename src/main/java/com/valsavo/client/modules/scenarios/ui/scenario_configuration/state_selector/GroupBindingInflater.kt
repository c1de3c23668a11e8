/*
 * Inflates a group row binding, which uses the same layout as device rows, without attaching it so
 * the RecyclerView can add it.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsavo.client.databinding.AddScenarioDeviceBinding

internal object GroupBindingInflater : (LayoutInflater, ViewGroup) -> AddScenarioDeviceBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        AddScenarioDeviceBinding.inflate(layoutInflater, parent, false)
}
