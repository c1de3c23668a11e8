/*
 * Chooses a typed wrapper for a stored Device. Devices of the iot class become a meter or sensor
 * entity, a camera entity or an intercom entity, depending on their type. Anything else yields
 * null, so callers must handle devices this mapping does not recognise.
 */
package com.valsavo.client.base.devices.iot

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType.Companion.isTypeOf
import com.valsavo.client.base.devices.types.DeviceType.IOTCloudCamera
import com.valsavo.client.base.devices.types.DeviceType.IOTSmokeSensor
import com.valsavo.client.base.devices.types.DeviceType.MeterElectro
import com.valsavo.client.base.devices.types.DeviceType.MeterHeat
import com.valsavo.client.base.devices.types.DeviceType.MeterWater
import com.valsavo.client.base.devices.types.Types.TYPE_IOT_RELAY
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device

fun Device.toIot(): IBaseDevice? = when {
    // Class is checked first, so a device of another class gets null whatever its type.
    deviceClass == DeviceClass.iot.type -> {
        when {
            // The electro, heat and water meter types and the smoke-sensor type share
            // IOTDeviceEntity.
            isTypeOf(deviceType, MeterElectro) ||
                isTypeOf(deviceType, MeterHeat) ||
                isTypeOf(deviceType, MeterWater) ||
                isTypeOf(deviceType, IOTSmokeSensor) -> {
                IOTDeviceEntity(this)
            }
            isTypeOf(deviceType, IOTCloudCamera) -> {
                IOTCameraEntity(this)
            }
            // Relay-typed IoT devices map to the intercom wrapper.
            isTypeOf(deviceType, TYPE_IOT_RELAY) -> {
                IOTIntercomEntity(this)
            }
            else -> {
                // IoT devices of any other type get no wrapper.
                null
            }
        }
    }
    else -> null
}
