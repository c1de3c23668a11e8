/*
 * Holds a fragment, a view and an intercom device; execute passes the view and device to the
 * fragment's displayPopupWindow.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View
import com.valsavo.client.base.devices.ui.IntercomUiDevice

internal class ShowIntercomPopupAction(
  private val fragment: DeviceMainFragmentBase,
  private val view: View,
  private val device: IntercomUiDevice,
) {
  suspend fun execute() {
    fragment.displayPopupWindow(view, device)
  }
}
