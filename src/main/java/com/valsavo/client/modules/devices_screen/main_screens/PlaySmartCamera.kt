/*
 * Starts smart-camera playback for the item's naturalId in the host activity. Unlike the other
 * click handlers here, it does not suspend.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.utils.isTablet

fun DeviceMainFragmentBase.playSmartCamera(item: UIListItem) {
    SmartCameraManager.play(
        requireActivity(),
        item.naturalId,
        isTablet()
    )
}
