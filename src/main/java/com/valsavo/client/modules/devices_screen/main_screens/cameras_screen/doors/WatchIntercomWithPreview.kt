/*
 * Opens the intercom watch screen for a clicked intercom-with-preview item, through the same
 * startWatchIntercom call as watchIntercom.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase

fun watchIntercomWithPreview(
    fragment: DoorsMainFragment,
    clickedItem: UIListItem
) {
    // The cast throws ClassCastException for items that are not IntercomWithPreviewUiDevice, and
    // requireActivity throws if the fragment is detached.
    DeviceMainFragmentBase.startWatchIntercom(
        fragment.requireActivity(),
        clickedItem.naturalId,
        (clickedItem as IntercomWithPreviewUiDevice).houseIdV5
    )
}
