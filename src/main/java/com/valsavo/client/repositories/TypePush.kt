/*
 * Maps between push or event type strings and a closed set of singleton cases. Each case stores
 * its string in type. The companion builds a list of the cases lazily and looks a string up by
 * exact, case-sensitive equality, returning the first match or NONE. The list, not the sealed
 * hierarchy, decides what a lookup can return, so a new case has to be added in both places.
 */
package com.valsavo.client.repositories

/**
 * Event and push types, each case carrying the type string that events and pushes name it by.
 * The v5 event strings are the ones the notification filter matches (sensor_*, camera_*,
 * house_alarm_updated, iot_call_session); the older push strings are the ones the notification
 * manager uses (pir_sensor, ipc_*, guest_*, house_deleted, demo …). A string that no case names
 * maps to [NONE].
 */
sealed class TypePush(val type: String) {
    /**
     * NONE is kept out of the lookup list, so an empty, null or unknown string reaches it through
     * the fallback rather than through a match.
     */
    data object NONE : TypePush("")
    data object TYPE_SECURITY : TypePush("security")

    data object HOUSE_ALARM_UPDATE : TypePush("house_alarm_updated")
    data object CAMERA_MOTION : TypePush("camera_motion")
    data object CAMERA_DOORBELL : TypePush("camera_doorbell")
    data object SENSOR_PIR : TypePush("sensor_pir")
    data object SENSOR_BINARY : TypePush("sensor_binary")
    data object SENSOR_SMOKE : TypePush("sensor_smoke")
    data object SENSOR_GAS : TypePush("sensor_gas")
    data object SENSOR_TAMPER : TypePush("sensor_tamper")
    data object SENSOR_LOW_BATTERY : TypePush("sensor_low_battery")
    data object SENSOR_FLOOD : TypePush("sensor_flood")
    data object SENSOR_GLASS_BREAKAGE : TypePush("sensor_glass_breakage")
    data object SENSOR_GENERIC : TypePush("sensor_generic")
    data object TYPE_IOT_CALL_HISTORY : TypePush("iot_call_session")
    data object CLOUD_SCRIPT_NOTIFY : TypePush("cloud_script_notify")
    data object HOUSE_GUEST_CREATED : TypePush("house_guest_created")
    data object HOUSE_GUEST_DELETED : TypePush("house_guest_deleted")

    data object TYPE_TEMP : TypePush("thermometer")
    data object TYPE_HUMIDITY : TypePush("humidity_sensor")
    data object TYPE_ALARM_DEMO : TypePush("demo")

    data object TYPE_IPC_SENSOR : TypePush("ipc_external_detected")
    data object TYPE_IPC_DOORBELL : TypePush("ipc_doorbell")
    data object TYPE_IPC_MOTION : TypePush("ipc_motion_detected")
    data object TYPE_IPC_CHINA_MOTION : TypePush("ipc_china_motion_detected")
    data object TYPE_IPC_SOUND_DETECTED : TypePush("ipc_sound_detected")

    data object TYPE_HOUSE_DELETE : TypePush("house_deleted")

    data object TYPE_ALARM_WIFI_RF_PIR : TypePush("pir_sensor")
    data object TYPE_ALARM_WIFI_RF_BINARY : TypePush("binary_sensor")
    data object TYPE_ALARM_WIFI_RF_OPEN : TypePush("open_sensor")
    data object TYPE_ALARM_WIFI_RF_FLOOD : TypePush("flood_sensor")
    /**
     * Matching is exact, so "flood_sensor" never resolves to this case and "flood_sensor_plus"
     * never resolves to TYPE_ALARM_WIFI_RF_FLOOD.
     */
    data object TYPE_ALARM_WIFI_RF_FLOOD_PLUS : TypePush("flood_sensor_plus")
    data object TYPE_ALARM_WIFI_RF_SMOKE : TypePush("smoke_sensor")
    data object TYPE_ALARM_WIFI_RF_GAS : TypePush("gas_sensor")
    data object TYPE_ALARM_WIFI_RF_GLASS : TypePush("glass_breakage_sensor")
    data object TYPE_ALARM_RF_LOW_BATTERY : TypePush("low_battery")
    data object TYPE_ALARM_RF_TAMPER : TypePush("tamper")

    data object PUSH_TYPE_ALARM : TypePush("alarm_changed")
    data object PUSH_TYPE_GUEST_JOINED : TypePush("guest_joined")
    data object PUSH_TYPE_GUEST_REMOVED : TypePush("guest_removed")
    data object PUSH_TYPE_DEVICE_ONLINE : TypePush("device_online")
    data object PUSH_TYPE_DEVICE_OFFLINE : TypePush("device_offline")
    /**
     * Three flood strings exist side by side ("sensor_flood", "flood_sensor" and
     * "push_sensor_flood"), and each resolves to its own case.
     */
    data object PUSH_SENSOR_FLOOD : TypePush("push_sensor_flood")
    data object PUSH_CAMERA_DELETED : TypePush("camera_deleted")

    data object TYPE_FENROFEN_CALL_ACCEPTED : TypePush("fenrofen_call_accepted")
    data object TYPE_FENROFEN_CALL_CANCELED : TypePush("fenrofen_call_canceled")
    data object TYPE_FENROFEN_CALL_MISSED : TypePush("fenrofen_call_missed")

    companion object {
        // The list is built on the first lookup and then reused, and it holds every case except
        // NONE. Every string in it is distinct, so the order of the list changes no result. The
        // order only sets how many comparisons a hit takes, and a miss compares against all
        // entries.
        private val all: List<TypePush> by lazy {
            listOf(
                TYPE_SECURITY, HOUSE_ALARM_UPDATE, CAMERA_MOTION, CAMERA_DOORBELL, SENSOR_PIR,
                SENSOR_BINARY, SENSOR_SMOKE, SENSOR_GAS, SENSOR_TAMPER, SENSOR_LOW_BATTERY,
                SENSOR_FLOOD, SENSOR_GLASS_BREAKAGE, SENSOR_GENERIC, TYPE_IOT_CALL_HISTORY,
                CLOUD_SCRIPT_NOTIFY, HOUSE_GUEST_CREATED, HOUSE_GUEST_DELETED, TYPE_TEMP,
                TYPE_HUMIDITY, TYPE_ALARM_DEMO, TYPE_IPC_SENSOR, TYPE_IPC_DOORBELL, TYPE_IPC_MOTION,
                TYPE_IPC_CHINA_MOTION, TYPE_IPC_SOUND_DETECTED, TYPE_HOUSE_DELETE,
                TYPE_ALARM_WIFI_RF_PIR, TYPE_ALARM_WIFI_RF_BINARY, TYPE_ALARM_WIFI_RF_OPEN,
                TYPE_ALARM_WIFI_RF_FLOOD, TYPE_ALARM_WIFI_RF_FLOOD_PLUS, TYPE_ALARM_WIFI_RF_SMOKE,
                TYPE_ALARM_WIFI_RF_GAS, TYPE_ALARM_WIFI_RF_GLASS, TYPE_ALARM_RF_LOW_BATTERY,
                TYPE_ALARM_RF_TAMPER, PUSH_TYPE_ALARM, PUSH_TYPE_GUEST_JOINED,
                PUSH_TYPE_GUEST_REMOVED, PUSH_TYPE_DEVICE_ONLINE, PUSH_TYPE_DEVICE_OFFLINE,
                PUSH_SENSOR_FLOOD, PUSH_CAMERA_DELETED, TYPE_FENROFEN_CALL_ACCEPTED,
                TYPE_FENROFEN_CALL_CANCELED, TYPE_FENROFEN_CALL_MISSED
            )
        }

        // The lookup is a linear scan with ==. For example, "camera_doorbell" gives
        // CAMERA_DOORBELL and "Camera_Doorbell" gives NONE. Null also gives NONE, because no case
        // holds a null string.
        fun toTypePush(type: String?): TypePush = all.firstOrNull { it.type == type } ?: NONE

        // On the JVM this extension and the function above both take one String, so without the
        // rename their signatures would clash. Java sees this one as toTypePushOf.
        @JvmName("toTypePushOf")
        fun String?.toTypePush(): TypePush = toTypePush(this)
    }
}
