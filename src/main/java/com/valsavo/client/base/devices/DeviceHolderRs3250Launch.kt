/*
 * Opens AddSensorActivity for DeviceType.BreakingGlassSensor with the control and master types
 * supplied at construction. It makes no availability check and no thread switch itself, so the
 * caller chooses both.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import kotlinx.coroutines.CoroutineScope

class DeviceHolderRs3250Launch(
    private val activity: Activity,
    private val controlDeviceType: Int,
    private val masterDeviceType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(
            AddSensorActivity.newIntent(
                activity,
                controlDeviceType,
                DeviceType.BreakingGlassSensor.toString(),
                masterDeviceType
            )
        )
    }
}
