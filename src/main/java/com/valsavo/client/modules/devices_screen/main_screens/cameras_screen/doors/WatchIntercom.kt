/*
 * Opens the intercom watch screen for a clicked item, using its naturalId and house id.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase

fun watchIntercom(
    fragment: DoorsMainFragment,
    clickedItem: UIListItem
) {
    // The cast throws ClassCastException for items that are not IntercomUiDevice, and
    // requireActivity throws if the fragment is detached.
    DeviceMainFragmentBase.startWatchIntercom(
        fragment.requireActivity(),
        clickedItem.naturalId,
        (clickedItem as IntercomUiDevice).houseIdV5
    )
}
