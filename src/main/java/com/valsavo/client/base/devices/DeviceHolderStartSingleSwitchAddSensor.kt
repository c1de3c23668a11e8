/*
 * Holds an activity and two device-type codes, and on invoke opens AddSensorActivity for a
 * SingleButtonSwitch sensor, passing both codes through unchanged.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity

/**
 * Starts AddSensorActivity.newIntent(activity, controlDeviceType, SingleButtonSwitch, masterDeviceType).
 */
class DeviceHolderStartSingleSwitchAddSensor(
    private val activity: Activity,
    private val controlDeviceType: Int,
    private val masterDeviceType: Int,
) {
    /**
     * Unlike the coroutine launchers, this does not switch threads, so the caller must already be
     * on the main thread.
     */
    fun invoke() {
        activity.startActivity(
            AddSensorActivity.newIntent(
                activity,
                controlDeviceType,
                DeviceType.SingleButtonSwitch.toString(),
                masterDeviceType,
            )
        )
    }
}
