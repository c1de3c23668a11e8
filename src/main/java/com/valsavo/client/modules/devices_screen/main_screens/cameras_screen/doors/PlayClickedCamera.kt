/*
 * Starts camera playback through SmartCameraManager, keyed by the item's naturalId.
 * requireActivity throws if the fragment is detached.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.utils.isTablet

fun playClickedCamera(
    fragment: DoorsMainFragment,
    clickedItem: UIListItem
) {
    SmartCameraManager.play(
        fragment.requireActivity(),
        clickedItem.naturalId,
        fragment.isTablet(),
    )
}
