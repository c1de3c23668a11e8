/*
 * Calls onOpenDoor on an intercom device with the fragment's context; after it returns, logs a
 * favorites-list analytics event only when the view model's context is named ONLY_FAVORITES.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.onOpenDoor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics

internal class OpenIntercomDoorAction(
  private val device: IntercomUiDevice,
  private val fragment: DeviceMainFragmentBase,
) {
  suspend fun execute() {
    device.onOpenDoor(fragment.context)
    if (fragment.viewModel.context.name == "ONLY_FAVORITES") {
      FirebaseAnalytics.logOpenDoor("event_open_door_from_favorites_list")
    }
  }
}
