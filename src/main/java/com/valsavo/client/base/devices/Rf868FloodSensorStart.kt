/*
 * Runs as a suspend function and opens AddSensorActivity for the Rf868 flood sensor. It passes the
 * control device type fixed at 3 and the master device type it was given. It runs no availability
 * check and ignores the scope argument.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import kotlinx.coroutines.CoroutineScope

class Rf868FloodSensorStart(
    private val activity: Activity,
    private val masterDeviceType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(
            AddSensorActivity.newIntent(
                activity,
                3,
                DeviceType.Rf868FloodSensor.toString(),
                masterDeviceType
            )
        )
    }
}
