/*
 * Maps a device type to the Rf868 state code that describes it, using a condition value only for
 * open and motion sensors. getStateFromDeviceType tests the type against groups of device types
 * through DeviceType.isTypeOf and returns the state code of the matching group.
 */
package com.valsavo.client.base.rf_868

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_433.Rf433DevState

object Rf868StateForType {
    fun getStateFromDeviceType(deviceType: DeviceType, conditionValue: Int): Int {
        // Branches are tried top to bottom and the first true one wins, so a type matching two
        // groups gets the earlier group's state. A type that matches no branch ends in
        // IllegalStateException.
        return when {
            DeviceType.isTypeOf(deviceType, DeviceType.Rf868BallValve) -> {
                Rf868DevState.BallValve.state
            }
            DeviceType.isTypeOf(deviceType, DeviceType.Rf868FloodSensor) -> {
                Rf868DevState.Leakage.state
            }
            DeviceType.isTypeOf(
                deviceType,
                listOf(
                    DeviceType.Rf868SmokeSensorIpd,
                    DeviceType.Rf868SmokeSensor
                )
            ) -> {
                Rf868DevState.Smoke.state
            }
            DeviceType.isTypeOf(deviceType, DeviceType.Rf868OpenSensor) -> {
                // conditionValue is compared with the Rf433 tamper code and, if equal, translated
                // to the Rf868 tamper code. Any other value, zero included, gives the plain open
                // state.
                if (conditionValue == Rf433DevState.Tamper.state) {
                    Rf868DevState.Tamper.state
                } else {
                    Rf868DevState.Open.state
                }
            }
            DeviceType.isTypeOf(
                deviceType,
                listOf(
                    DeviceType.Rf868Motion,
                    DeviceType.Rf868MotionLightTH
                )
            ) -> {
                // Same tamper rule as the open sensor: only the Rf433 tamper code yields Rf868
                // Tamper, and every other value yields Motion.
                if (conditionValue == Rf433DevState.Tamper.state) {
                    Rf868DevState.Tamper.state
                } else {
                    Rf868DevState.Motion.state
                }
            }
            DeviceType.isTypeOf(deviceType, DeviceType.Rf868Light) -> {
                Rf868DevState.Tamper.state
            }
            DeviceType.isTypeOf(deviceType, DeviceType.MeterWaterLocal) -> {
                Rf868DevState.WaterMeterVolume.state
            }
            DeviceType.isTypeOf(
                deviceType,
                listOf(
                    DeviceType.Rf868RollerPanel,
		            DeviceType.Rf868WallSwitch3k,
                    DeviceType.Rf868SingleButtonSwitch,
                    DeviceType.Rf868DoubleButtonSwitch
                )
            ) -> {
                Rf868DevState.Switch.state
            }
            else -> throw IllegalStateException("Тип $deviceType не поддерживается")
        }
    }
}
