/*
 * Wraps a stored Device as an IoT meter or sensor and exposes its state fields as typed properties
 * kept in the device's custom data. create turns an API IotDevice into a new Device marked for
 * addition sync. It then fills the state through the property setters, so those values land in
 * customData. Device behaviour is delegated to idevice, and equality and hashing depend only on p.
 */
package com.valsavo.client.base.devices.iot

import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseIOTDevice
import com.valsavo.client.base.devices.base.views.ELECTRO_METER
import com.valsavo.client.base.devices.base.views.HEAT_METER
import com.valsavo.client.base.devices.base.views.SMOKE_SENSOR
import com.valsavo.client.base.devices.base.views.WATER_METER
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType.Companion.deviceTypeFromString
import com.valsavo.client.base.devices.types.DeviceType.Companion.isTypeOf
import com.valsavo.client.base.devices.types.DeviceType.IOTSmokeSensor
import com.valsavo.client.base.devices.types.DeviceType.MeterElectro
import com.valsavo.client.base.devices.types.DeviceType.MeterHeat
import com.valsavo.client.base.devices.types.DeviceType.MeterWater
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.Sync
import com.valsavo.client.database.entities.Device
import com.squareup.moshi.Json

/**
 * p backs every custom-data property, and idevice is built from the same p by default; equality
 * also goes through p.
 */
class IOTDeviceEntity(val p: Device, val idevice: IDevice = IDeviceRealiz(p)) : IBaseIOTDevice, IDevice by idevice {

    companion object {

        // Builds a database device from the API device; state values are kept in the custom data.
        fun create(device: IotDevice, houseId: Int, houseIdV5: String): IOTDeviceEntity {
            // Missing text fields become empty strings and a missing room becomes
            // "default_room_name"; updatedAt falls back to createdAt and then to an empty string.
            val dbDevice = Device(
                naturalId = device.naturalId.toString(),
                id = device.id,
                deviceClass = DeviceClass.iot.type,
                type = device.type,
                deviceMode = device.type ?: "",
                icon = device.parameters?.icon ?: if (isTypeOf(device.type?.let { deviceTypeFromString(it) }, MeterElectro)) {
                    // An explicit icon from parameters wins; otherwise the type string is checked
                    // against electro, heat, water and smoke-sensor types, in that order.
                    ELECTRO_METER.strPresent
                } else if (isTypeOf(device.type?.let { deviceTypeFromString(it) }, MeterHeat)) {
                    HEAT_METER.strPresent
                } else if (isTypeOf(device.type?.let { deviceTypeFromString(it) }, MeterWater)) {
                    WATER_METER.strPresent
                } else if (isTypeOf(device.type?.let { deviceTypeFromString(it) }, IOTSmokeSensor)) {
                    SMOKE_SENSOR.strPresent
                } else {
                    // A missing or unmatched type falls back to the water-meter icon.
                    WATER_METER.strPresent
                },
                name = device.parameters?.name ?: "",
                room = device.parameters?.room ?: "default_room_name",
                houseId = houseId,
                createdAt = device.createdAt ?: "",
                updatedAt = device.updatedAt ?: device.createdAt ?: "",
                houseIdV5 = houseIdV5,
                hidden = device.parameters?.isHidden ?: false,
                favorite = device.parameters?.isFavorite ?: false
            ).apply {
                // The record is flagged as a pending addition, and syncTime is in whole seconds,
                // e.g. 1_234_567 ms gives 1_234.
                sync = Sync.SYNC_ADD
                syncTime = System.currentTimeMillis() / 1_000
            }
            // These setters run after the Device exists because they write into its customData; a
            // null from the API is passed on to the setter as null.
            return IOTDeviceEntity(dbDevice).apply {
                kind = device.parameters?.kind
                pipe = device.parameters?.pipe
                // Milliseconds are cut down to whole seconds, e.g. 90_500 gives 90; a missing
                // state or time gives 0.
                lastActivity = ((device.state?.lastActivity?.time ?: 0L) / 1_000L).toInt()
                status = device.state?.status
                isAlarm = device.state?.isAlarm
                errorCode = device.state?.errorCode
                currentValue = device.state?.currentValue
                monthValue = device.state?.monthValue
                units = device.state?.units
                battery = device.state?.battery
                // Int.MAX_VALUE is used when no room or favourite order is given.
                globalPosition = device.parameters?.deviceOrder?.roomOrder ?: Int.MAX_VALUE
                favoritePosition = device.parameters?.deviceOrder?.favoriteOrder ?: Int.MAX_VALUE
            }

        }
    }

    /**
     * Equal to any IBaseDevice whose getDevice() equals p, even one of another wrapper class;
     * hashCode also uses only p, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is IBaseDevice && p == other.getDevice()
    }

    override fun hashCode(): Int = p.hashCode()

    /**
     * Each property is a view onto one customData key, not a stored field; nothing is cached, so
     * every get reads the current value.
     */
    var kind: String?
        get() = p.customData.safeGet("kind")?.asString()
        set(v) { p.customData.safeAddProperty("kind", v) }
    var pipe: Int?
        get() = p.customData.safeGet("pipe")?.asInt()
        set(v) { p.customData.safeAddProperty("pipe", v) }
    var status: String?
        get() = p.customData.safeGet("status")?.asString()
        set(v) { p.customData.safeAddProperty("status", v) }
    /**
     * Some keys are snake_case and differ from the property names: error_code, current_value,
     * month_value and is_alarm. Renaming a key would hide values already saved under the old one.
     */
    var errorCode: Int?
        get() = p.customData.safeGet("error_code")?.asInt()
        set(v) { p.customData.safeAddProperty("error_code", v) }
    var currentValue: String?
        get() = p.customData.safeGet("current_value")?.asString()
        set(v) { p.customData.safeAddProperty("current_value", v) }
    /**
     * The Json name matches the key the accessors use.
     */
    @Json(name = "month_value")
    var monthValue: String?
        get() = p.customData.safeGet("month_value")?.asString()
        set(v) { p.customData.safeAddProperty("month_value", v) }
    var units: String?
        get() = p.customData.safeGet("units")?.asString()
        set(v) { p.customData.safeAddProperty("units", v) }
    var battery: String?
        get() = p.customData.safeGet("battery")?.asString()
        set(v) { p.customData.safeAddProperty("battery", v) }
    var isAlarm: Boolean?
        get() = p.customData.safeGet("is_alarm")?.asBoolean()
        set(v) { p.customData.safeAddProperty("is_alarm", v) }
}
