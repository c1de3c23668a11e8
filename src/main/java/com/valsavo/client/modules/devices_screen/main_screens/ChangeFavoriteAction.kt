/*
 * Wraps a list device so execute, from a coroutine, runs its changeFavorite extension on it.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeFavorite

internal class ChangeFavoriteAction(private val item: BaseUIListViewDevice) {
  suspend fun execute() {
    item.changeFavorite()
  }
}
