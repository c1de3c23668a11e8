/*
 * Builds the concrete RF sensor object for a stored Device record. toRf looks up the Device behind
 * any IBaseDevice and hands it to toDeviceEntity, which first filters by device class and then
 * picks a model class by band and type predicates. Within each band the when branches are tried
 * top to bottom, so the first matching predicate decides the class. Types that match no predicate
 * are logged and still yield a plain RfDeviceEntity, so only non-RF classes or an unrecognised
 * multi-mode device give null.
 */
package com.valsavo.client.base.devices.rf

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isBallValveSensor
import com.valsavo.client.base.devices.base.devices.helper.isFloodSensor
import com.valsavo.client.base.devices.base.devices.helper.isLightSensor
import com.valsavo.client.base.devices.base.devices.helper.isMotionSensor
import com.valsavo.client.base.devices.base.devices.helper.isOpenSensor
import com.valsavo.client.base.devices.base.devices.helper.isSensorWithRollerStates
import com.valsavo.client.base.devices.base.devices.helper.isSmokeSensor
import com.valsavo.client.base.devices.base.devices.helper.isSensorsHumidTemperature
import com.valsavo.client.base.devices.base.devices.helper.isSensorsTouchPanel
import com.valsavo.client.base.devices.base.devices.helper.isGasSensor
import com.valsavo.client.base.devices.base.devices.helper.isGlassSensor
import com.valsavo.client.base.devices.base.devices.helper.isPirSensor
import com.valsavo.client.base.devices.base.devices.helper.is433OneButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.is433TwoButtonSwitch
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.rf.r433.Buttons1Sensor
import com.valsavo.client.base.devices.rf.r433.Buttons2Sensor
import com.valsavo.client.base.devices.rf.r433.GasSensor
import com.valsavo.client.base.devices.rf.r433.GlassSensor
import com.valsavo.client.base.devices.rf.r433.TemperatureHumiditySensor
import com.valsavo.client.base.devices.rf.r433.FloodSensor as FloodSensor433
import com.valsavo.client.base.devices.rf.r433.LightSensor as LightSensor433
import com.valsavo.client.base.devices.rf.r433.MotionSensor as MotionSensor433
import com.valsavo.client.base.devices.rf.r433.OpenSensor as OpenSensor433
import com.valsavo.client.base.devices.rf.r433.SmokeSensor as SmokeSensor433
import com.valsavo.client.base.devices.rf.r868.BallValveSensor
import com.valsavo.client.base.devices.rf.r868.DimmerSensor
import com.valsavo.client.base.devices.rf.r868.FloodSensor
import com.valsavo.client.base.devices.rf.r868.LightSensor
import com.valsavo.client.base.devices.rf.r868.MotionSensor
import com.valsavo.client.base.devices.rf.r868.OpenSensor
import com.valsavo.client.base.devices.rf.r868.RelaySensor
import com.valsavo.client.base.devices.rf.r868.RollerPanelSensor
import com.valsavo.client.base.devices.rf.r868.SmokeSensor
import com.valsavo.client.base.devices.rf.r868.Switch3Sensor
import com.valsavo.client.base.devices.rf.r868.TempHumSensor
import com.valsavo.client.base.devices.rf.r868.TouchPanelSensor
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device

import timber.log.Timber

private fun toDeviceEntity(device: Device): IBaseDevice? {
    when (device.deviceClass) {

        // Both RF classes share one path; every other device class skips the lookup and reaches
        // the final return null.
        DeviceClass.rf433.type, DeviceClass.rf868.type -> {
            val deviceType = device.deviceType
            val entity: RfDeviceEntity?

            if (deviceType.is868Rf()) {
                entity = when {
                    deviceType.isBallValveSensor() -> BallValveSensor(device)
                    deviceType.isFloodSensor() -> FloodSensor(device)
                    deviceType.isLightSensor() -> LightSensor(device)
                    deviceType.isMotionSensor() -> MotionSensor(device)
                    deviceType.isOpenSensor() -> OpenSensor(device)
                    deviceType.isSensorWithRollerStates() -> RollerPanelSensor(device)
                    deviceType.isSmokeSensor() -> SmokeSensor(device)
                    deviceType.isSensorsHumidTemperature() -> TempHumSensor(device)
                    deviceType.isSensorsTouchPanel() -> TouchPanelSensor(device)
                    // Exact type checks come after the helper predicates, so they apply only when
                    // none of the predicates above matched.
                    DeviceType.isTypeOf(deviceType, Types.TYPE_RF_868_SWITCH_3) -> Switch3Sensor(device)
                    DeviceType.isTypeOf(deviceType, Types.TYPE_MOTION_LIGHT_TH) -> {
                        // This one type covers three sensor roles, picked by the stored mode
                        // string. Any other mode value leaves entity null, and the function then
                        // returns null.
                        when (device.deviceMode) {
                            "temphum" -> TempHumSensor(device)
                            "motion" -> MotionSensor(device)
                            "light" -> LightSensor(device)
                            else -> null
                        }
                    }
                    DeviceType.isTypeOf(deviceType, Types.TYPE_RF_868_RELAY_1K) -> RelaySensor(device)
                    DeviceType.isTypeOf(deviceType, Types.TYPE_RF_868_DIMMER) -> DimmerSensor(device)
                    DeviceType.isTypeOf(deviceType, Types.TYPE_RF_868_WATER_METER) -> WaterMeterSensor(device)
                    else -> {
                        // The fallback keeps an unknown 868 type usable as a generic entity
                        // instead of dropping it.
                        Timber.e("Unknown device type rf868 $deviceType")
                        RfDeviceEntity(device)
                    }
                }
            } else if (deviceType.is433Rf()) {
                entity = when {
                    deviceType.isFloodSensor() -> FloodSensor433(device)
                    deviceType.isGasSensor() -> GasSensor(device)
                    deviceType.isGlassSensor() -> GlassSensor(device)
                    deviceType.isLightSensor() -> LightSensor433(device)
                    // In this band motion is matched by isPirSensor, not by isMotionSensor as in
                    // the 868 branch.
                    deviceType.isPirSensor() -> MotionSensor433(device)
                    deviceType.isOpenSensor() -> OpenSensor433(device)
                    deviceType.isSmokeSensor() -> SmokeSensor433(device)
                    deviceType.isSensorsHumidTemperature() -> TemperatureHumiditySensor(device)
                    deviceType.is433OneButtonSwitch() -> Buttons1Sensor(device)
                    deviceType.is433TwoButtonSwitch() -> Buttons2Sensor(device)
                    else -> {
                        Timber.e("Unknown device type rf433 $deviceType")
                        RfDeviceEntity(device)
                    }
                }
            } else {
                // Neither band predicate matched; the record still gets a generic entity.
                Timber.e("Unknown device type rf")
                entity = RfDeviceEntity(device)
            }

            return entity
        }
    }
    return null
}

/**
 * Works on a nullable receiver. A null device, or one for which getDevice() yields null, gives
 * null without calling toDeviceEntity.
 */
fun IBaseDevice?.toRf() = this.getDevice()?.let(::toDeviceEntity)
