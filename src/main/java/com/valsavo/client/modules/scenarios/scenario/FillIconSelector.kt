/*
 * Loads scenario icons into the fragment's icon adapter and marks the fragment's currently
 * selected value in it.
 */
package com.valsavo.client.modules.scenarios.scenario

import com.valsavo.client.modules.devices.DeviceHelper
import com.valsavo.client.modules.devices.DeviceType

suspend fun fillIconSelector(countElements: Int, fragment: SettingsScenarioFragment) {
    val items = DeviceHelper.loadIcons(countElements, fragment.selectedDeviceView, DeviceType.Scenario, "")
    fragment.mCheckImageAdapter.items = items?.toList()
    // The selection is set before notifyDataSetChanged so the redraw already shows it.
    fragment.mCheckImageAdapter.setSelectedValue(fragment.selectedDeviceView.value)
    fragment.mCheckImageAdapter.notifyDataSetChanged()
}
