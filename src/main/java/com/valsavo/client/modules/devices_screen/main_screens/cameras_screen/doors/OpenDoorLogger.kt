/*
 * An unlock action that logs a fixed open-door analytics event each time it is invoked.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.repositories.analytics.FirebaseAnalytics

internal object OpenDoorLogger : () -> Unit {

    override fun invoke() {
        FirebaseAnalytics.logOpenDoor("event_open_door_from_intercoms_list")
    }
}
