/*
 * Inflates a device row binding into the given parent without attaching it, and returns the
 * binding for the list's device delegate.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsavo.client.databinding.AddScenarioDeviceBinding

internal object DeviceBindingInflater :
    (LayoutInflater, ViewGroup) -> AddScenarioDeviceBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
        ): AddScenarioDeviceBinding {
        return AddScenarioDeviceBinding.inflate(layoutInflater, parent, false)
    }
}
