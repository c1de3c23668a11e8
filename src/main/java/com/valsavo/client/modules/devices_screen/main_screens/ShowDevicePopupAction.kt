/*
 * Holds a fragment, a view and a list device; execute passes the view and device to the fragment's
 * displayPopupWindow.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice

internal class ShowDevicePopupAction(
  private val fragment: DeviceMainFragmentBase,
  private val view: View,
  private val device: BaseUIListViewDevice,
) {
  suspend fun execute() {
    fragment.displayPopupWindow(view, device)
  }
}
