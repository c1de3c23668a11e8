package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.onOpenDoor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics

/** Opens the door of a dashboard device and logs the event when the favorites list is shown. */
internal class DashboardOpenDoorLambda(
    private val device: BaseUIListViewDevice,
    private val base: DeviceMainFragmentBase,
    private val lock: () -> Unit,
    private val unlock: () -> Unit,
) {
    suspend operator fun invoke() {
        device.onOpenDoor(base.context, lock, unlock)
        // Analytics runs only after onOpenDoor returns, and only when the view model's context is
        // named ONLY_FAVORITES; other lists log nothing.
        if (base.viewModel.context.name == "ONLY_FAVORITES") {
            FirebaseAnalytics.logOpenDoor("event_open_door_from_favorites_list")
        }
    }
}
