/*
 * Wraps an unlock action as a no-argument function that logs an open-door analytics event first
 * and then runs the action.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.repositories.analytics.FirebaseAnalytics

class LogOpenDoorAndUnlock(private val unlock:()->Unit): ()->Unit {
    override fun invoke() {
        FirebaseAnalytics.logOpenDoor("event_open_door_from_intercoms_list")
        unlock()
    }
}
