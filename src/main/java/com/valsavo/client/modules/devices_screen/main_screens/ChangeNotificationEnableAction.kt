/*
 * Wraps a list device so execute, a suspend call, runs its changeNotificationEnable extension on
 * that device.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeNotificationEnable

internal class ChangeNotificationEnableAction(private val item: BaseUIListViewDevice) {
  suspend fun execute() {
    item.changeNotificationEnable()
  }
}
