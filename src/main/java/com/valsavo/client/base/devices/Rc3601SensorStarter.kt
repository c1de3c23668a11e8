/*
 * Starts the add-sensor screen for the RC-3601 model, typed as a thermometer, from the given
 * activity.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity

/**
 * Nothing here suspends or changes dispatcher, so it runs in the caller's context.
 */
suspend fun startRc3601Sensor(activity: Activity) {
    activity.startActivity(
        AddSensorToCCActivity.newIntent(
            context = activity,
            deviceType = DeviceType.Thermometer.toString(),
            modelName = "RC-3601",
        )
    )
}
