/*
 * Bundles a list device with a fragment and two callbacks; execute passes the fragment's context
 * and both callbacks to the device's onOpenDoor.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.onOpenDoor

internal class OpenDoorAction(
  private val device: BaseUIListViewDevice,
  private val fragment: DeviceMainFragmentBase,
  private val lock: () -> Unit,
  private val unlock: () -> Unit,
) {
  suspend fun execute() {
    device.onOpenDoor(fragment.context, lock, unlock)
  }
}
