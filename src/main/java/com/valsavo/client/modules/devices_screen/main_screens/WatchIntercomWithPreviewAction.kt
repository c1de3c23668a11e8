package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Starts watching the intercom when clicking on an intercom item with preview in the devices screen.
 */
internal class WatchIntercomWithPreviewAction(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
) {
    fun run() {
        val fragmentActivity = fragment.requireActivity()
        // The cast throws ClassCastException unless the item is an IntercomWithPreviewUiDevice, so
        // this action suits only preview intercom items.
        DeviceMainFragmentBase.startWatchIntercom(
            fragmentActivity,
            item.naturalId,
            (item as IntercomWithPreviewUiDevice).houseIdV5,
        )
    }
}
