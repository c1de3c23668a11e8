/*
 * Opens the clicked item as a camera for a click callback. Any item that is not a CameraUiDevice
 * fails the cast with a ClassCastException.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.isTablet

suspend fun DeviceMainFragmentBase.openCameraFromItemClickCallback(item: UIListItem) {
    DeviceMainFragmentBase.openCamera(item as CameraUiDevice, requireActivity(), isTablet())
}
