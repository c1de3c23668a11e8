/*
 * Wraps a list device so execute, from a coroutine, runs its changeHide extension on it.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeHide

internal class ChangeHideAction(private val item: BaseUIListViewDevice) {
  suspend fun execute() {
    item.changeHide()
  }
}
