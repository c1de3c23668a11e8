/*
 * Suspend callback that opens the add-sensor screen for Rf868WallSwitch3k from the stored
 * activity, passing the stored master device type.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import kotlinx.coroutines.CoroutineScope

internal class WallSwitchAddSensorStarter(private val activity: Activity, private val masterDeviceType: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No dispatcher switch happens here, so the caller decides the thread.
        activity.startActivity(AddSensorActivity.newIntent(
            activity,
            3,
            DeviceType.Rf868WallSwitch3k.toString(),
            masterDeviceType)
        )
    }
}
