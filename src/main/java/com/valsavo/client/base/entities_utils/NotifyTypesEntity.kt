package com.valsavo.client.base.entities_utils

import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.NotifyTypesEntity
import com.valsavo.client.di.interfaces.IHouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checks if notifications are disabled for a 4-in-1 device.
 *
 * Logic:
 * First, it fetches the devices sharing the natural id of this device in the active house
 * and takes the first one in "4in1" mode as the linked sensor.
 * Then it checks notification settings depending on the mode of [device4in1]:
 *
 * - For "temphum", "light" and "4in1": returns true if the settings are not null and
 *   the linked sensor has "low_battery" set to "off".
 *
 * - For "motion": returns true if the settings are not null and either "motion" is "off"
 *   or the linked sensor has "low_battery" set to "off".
 *
 * - For other device modes, checks if any notification is disabled.
 *
 * @param device4in1 4-in-1 device entity
 * @return `true` if notifications are disabled for the 4-in-1 device
 */
suspend fun NotifyTypesEntity?.hasDisabledFor4in1(
    device4in1: Device,
): Boolean {
    // A top-level extension function has no injection of its own, so a throwaway KoinComponent
    // resolves DeviceDao on every call.
    val deviceDao = object : KoinComponent {
        val value: DeviceDao by inject()
    }.value
    val houseManager = object : KoinComponent {
        val value: IHouseManager by inject()
    }.value

    // Only devices with the same naturalId in the active house are considered. A sensor sharing
    // that id in another house never counts.
    val linkedSensors = deviceDao.getDevicesByNaturalId(device4in1.naturalId, houseManager.requireActiveHouse().id)
    // If several devices match, only the first one in "4in1" mode is used. If none match,
    // linkedSensor is null and every low_battery comparison below is false.
    val linkedSensor: Device? = linkedSensors.firstOrNull { it.deviceMode == "4in1" }

    val linkedSensorBatteryNotify = linkedSensor?.notifyTypes?.low_battery
    val linkedSensorLowBattery = linkedSensor?.notifyTypes?.low_battery

    val notifyTypes = this

    // Each named mode checks for a null receiver first, so a null receiver gives false even when
    // the linked sensor's low_battery is "off".
    return when (device4in1.deviceMode) {
        "temphum" -> {
            notifyTypes != null && (linkedSensorBatteryNotify == "off" || linkedSensorLowBattery == "off")
        }

        "light" -> {
            notifyTypes != null && (linkedSensorBatteryNotify == "off" || linkedSensorLowBattery == "off")
        }

        "motion" -> {
            // Only "motion" also reads this entity's own settings. For example, motion "off" gives
            // true even when the linked sensor's low_battery is "on".
            notifyTypes != null && (notifyTypes.motion == "off"
                    || linkedSensorBatteryNotify == "off" || linkedSensorLowBattery == "off")
        }

        "4in1" -> {
            // In "temphum", "light" and "4in1" modes, this entity's own fields are ignored, and
            // only the linked sensor's low_battery decides the result.
            notifyTypes != null && (linkedSensorBatteryNotify == "off" || linkedSensorLowBattery == "off")
        }

        else -> {
            // Any other mode falls back to the generic check, which also returns false for a null
            // receiver.
            notifyTypes.hasDisabledForAny()
        }
    }
}

/**
 * Checks if all notifications are disabled.
 *
 * Returns true if all notification types ("closed", "gas", "glass_breakage",
 * "motion", "leak", "low_battery", "no_motion", "offline", "online", "open",
 * "overheat", "overload", "smoke", "tamper") are set to "off" or not set.
 *
 * @return `true` if all notifications are disabled
 */
fun NotifyTypesEntity?.hasDisabledForAll(): Boolean =
    this != null &&
            (closed == "off" || closed == null)
            && (gas == "off" || gas == null)
            && (glass_breakage == "off" || glass_breakage == null)
            && (motion == "off" || motion == null)
            && (leak == "off" || leak == null)
            && (low_battery == "off" || low_battery == null)
            && (no_motion == "off" || no_motion == null)
            && (offline == "off" || offline == null)
            && (online == "off" || online == null)
            && (open == "off" || open == null)
            && (overheat == "off" || overheat == null)
            && (overload == "off" || overload == null)
            && (smoke == "off" || smoke == null)
            && (tamper == "off" || tamper == null)

/**
 * Checks if any notification is disabled.
 *
 * Returns true if at least one of the notification types ("closed", "gas",
 * "glass_breakage", "motion", "leak", "low_battery", "no_motion", "offline",
 * "online", "open", "overheat", "overload", "smoke", "tamper") is set to "off".
 *
 * @return `true` if at least one notification is disabled
 */
fun NotifyTypesEntity?.hasDisabledForAny(): Boolean =
    this != null &&
            (closed == "off" || gas == "off"
                    || glass_breakage == "off" || motion == "off"
                    || leak == "off" || low_battery == "off"
                    || no_motion == "off" || offline == "off"
                    || online == "off" || open == "off"
                    || overheat == "off" || overload == "off"
                    || smoke == "off" || tamper == "off")

/**
 * Checks if the notifications object is null or empty.
 *
 * Returns true if all notification type fields are null.
 *
 * @return `true` if notifications object is empty or null
 */
fun NotifyTypesEntity?.isNullOrEmpty(): Boolean =
    this == null || (closed == null && gas == null
            && glass_breakage == null && motion == null
            && leak == null && low_battery == null
            && no_motion == null && offline == null
            && online == null && open == null
            && overheat == null && overload == null
            && smoke == null && tamper == null)
