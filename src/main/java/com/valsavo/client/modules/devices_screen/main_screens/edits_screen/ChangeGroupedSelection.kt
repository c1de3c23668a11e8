/*
 * Adds or removes one device id in the grouping selection, assigning a new value only when
 * membership actually changes.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

internal fun DeviceEditListViewModel.changeGroupedSelection(
    isGroupped: Boolean,
    idV5: String,
) {
    if (isGroupped) {
        // Checking membership first keeps the id from being added twice.
        if (!selectedDevicesIdForGroupment.value.contains(idV5)) {
            selectedDevicesIdForGroupment.value = selectedDevicesIdForGroupment.value + idV5
        }
    } else if (selectedDevicesIdForGroupment.value.contains(idV5)) {
        selectedDevicesIdForGroupment.value = selectedDevicesIdForGroupment.value - idV5
    }
}
