package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.entities_utils.isOwner

internal class CheckMenuAccessAction(
  private val device: CameraUiDevice,
  private val fragment: DeviceMainFragmentBase,
  private val view: View,
) {
  suspend fun execute() {
    // Iot cameras skip all house checks and get the popup, not the menu.
    if (device.type is CameraUIConverter.CameraType.Iot) {
      fragment.displayPopupWindow(view, device)
      return
    }
    // Other non-Fenrofen cameras need an active house without limited access.
    if (device.type !is CameraUIConverter.CameraType.Fenrofen) {
      val house = fragment.houseManager.getActiveHouse()
      if (house != null && !house.hasLimitedAccess()) {
        fragment.showDeviceMenu(view, device)
      }
      return
    }

    // Fenrofen cameras show the menu only when isOwner holds for the active house.
    val house = fragment.houseManager.getActiveHouse()
    if (house != null && house.isOwner()) fragment.showDeviceMenu(view, device)
  }
}
