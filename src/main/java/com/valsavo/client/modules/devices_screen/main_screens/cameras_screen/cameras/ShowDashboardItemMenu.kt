/*
 * Shows a menu for a dashboard camera: IoT cameras always get the popup window, and other cameras
 * get the context menu only when the active house allows it.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import android.view.View
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.entities_utils.isOwner

internal suspend fun showDashboardItemMenu(
    item: CameraUiDevice,
    fragment: CamerasMainFragment,
    anchorView: View
) {
    // Fenrofen cameras need the house owner, other cameras need unrestricted access
    when {
        // IoT cameras skip any house check.
        item.type is CameraUIConverter.CameraType.Iot -> fragment.displayPopupWindow(
            anchorView,
            item
        )
        // With no active house, the owner test gives false and the limited-access test compares
        // null with false, so neither shows a menu.
        item.type is CameraUIConverter.CameraType.Fenrofen -> fragment.houseManager.getActiveHouse()
            .takeIf { it?.isOwner() == true }?.let {
            fragment.showContextMenu(anchorView, item)
        }
        else -> fragment.houseManager.getActiveHouse()
            .takeIf { it?.hasLimitedAccess() == false }?.let {
                fragment.showContextMenu(anchorView, item)
            }
    }
}
