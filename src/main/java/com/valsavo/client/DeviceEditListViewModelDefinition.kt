/*
 * Builds a DeviceEditListViewModel for the DeviceViewMode that the caller must pass as a Koin
 * parameter.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.DeviceEditListViewModel
import org.koin.core.definition.Definition

val DeviceEditListViewModelDefinition:Definition<DeviceEditListViewModel> = { parameters ->
    DeviceEditListViewModel(parameters.get<DeviceViewMode>())
}
