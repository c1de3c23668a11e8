package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Starts watching the intercom when clicking on an intercom item in the devices screen.
 */
internal class WatchIntercomAction(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
) {
    fun run() {
        val fragmentActivity = fragment.requireActivity()
        // Here the house id comes from IntercomUiDevice; any other item type fails the cast with
        // ClassCastException.
        DeviceMainFragmentBase.startWatchIntercom(
            fragmentActivity,
            item.naturalId,
            (item as IntercomUiDevice).houseIdV5,
        )
    }
}
