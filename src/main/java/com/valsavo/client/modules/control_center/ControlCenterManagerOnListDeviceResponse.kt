/*
 * Applies a device list reply from the control center. It ignores replies meant for another
 * control center, publishes the camera and real-device subsets to the project's flows, and after a
 * one-second pause marks the device list ready. When a power statistics request is pending, it
 * clears that flag and asks for day, week and month energy statistics for each Z-Wave binary
 * switch or roller in the project that has a local id.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.base.devices.helper.deviceType
import com.valsavo.client.base.devices.helper.localCCId
import com.valsavo.client.base.devices.helper.moduleName
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import kotlinx.coroutines.delay
import valsavo.tag.homebuilder.ListDeviceResponse
import java.util.Calendar
import java.util.Locale

internal suspend fun ControlCenterManager.handleListDeviceResponse(deviceResponse: ListDeviceResponse) {
    // A reply is dropped only when both its cc_id and the project's id are set and they differ, so
    // a blank cc_id is always accepted.
    if (deviceResponse.cc_id.isNullOrBlank().not()
        && project.longId.isNotEmpty()
        && deviceResponse.cc_id != project.longId
    ) {
        return
    }

    val devices = deviceResponse.devices

    project.camerasList.tryEmit(devices.filter {
        DeviceType.isCameraCCType(DeviceType.fromString(it.device_type))
    })

    project.devicesList.tryEmit(devices.filter {
        DeviceType.isRealDeviceType(DeviceType.fromString(it.device_type))
    })

    delay(1_000)
    controllerConnectionManager.deviceListIsReady.tryEmit(true)

    if (statManager.isPowerStatRequired) {
        // The flag is cleared before the requests, so one pending flag yields a single round of
        // statistics requests.
        statManager.isPowerStatRequired = false

        project.devices.filter { d ->
            (d.deviceType == DeviceType.BinarySwitch || d.deviceType == DeviceType.Roller) && d.moduleName == DeviceModule.MODULE_TYPE_Z_WAVE.type
        }.forEach { d ->
            val cal = Calendar.getInstance(Locale.getDefault())
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 0)
            // The end of today, 23:59:59 local time, as epoch seconds; all three periods end at
            // this moment.
            val endDateTime = (cal.timeInMillis / 1000).toInt()
            d.localCCId?.let { localCcId ->
                // group types: 0 - day, 1 - week, 2 - month
                statManager.getEnergoStatisticForPeriod(
                    localCcId,
                    statManager.beginDay,
                    endDateTime,
                    0
                )
                statManager.getEnergoStatisticForPeriod(
                    localCcId,
                    statManager.beginWeek,
                    endDateTime,
                    1
                )
                statManager.getEnergoStatisticForPeriod(
                    localCcId,
                    statManager.beginMonth,
                    endDateTime,
                    2
                )
            }
        }
    }
}
