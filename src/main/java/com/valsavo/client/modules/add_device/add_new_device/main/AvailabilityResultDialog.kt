/*
 * Result dialog step that receives the activity and the controller type, 1 or 2.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity

internal class AvailabilityResultDialog(private val activity: Activity, private val controllerType: Int) {
    suspend operator fun invoke() {

    }
}
