/*
 * Opens camera settings for a clicked item, passing the host activity and the tablet flag; an item
 * that is not a CameraUiDevice makes the cast throw ClassCastException.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.isTablet

internal suspend fun DeviceListFragment.openCameraSettingsFromClick(item: UIListItem) {
    DeviceListFragment.openCameraSettings(
        device = item as CameraUiDevice,
        context = requireActivity(),
        isTablet = isTablet()
    )
}
