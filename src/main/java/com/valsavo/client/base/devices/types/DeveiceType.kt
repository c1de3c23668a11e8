/*
 * Maps a DeviceType to the integer code of its matching Rf433DevTypes entry, giving 0 when nothing
 * matches.
 */
package com.valsavo.client.base.devices.types

import com.valsavo.client.base.rf_433.Rf433DevTypes

/**
 * A null receiver and an unlisted type both give 0, so the result alone does not tell them apart.
 */
fun DeviceType?.getWiFiRFtype(): Int {
    if (this == null) return 0
    // Branches are tried from top to bottom, and the first true check decides the code.
    return with(DeviceType) {
        when {
            // Each sensor kind accepts both its plain and its WifiRF variant and gives the same
            // code for either.
            isTypeOf(DeviceType.FloodSensorPlus) ||
                    isTypeOf(DeviceType.WifiRFFloodSensorPlus) -> Rf433DevTypes.FloodPlusType.type
            isTypeOf(DeviceType.FloodSensor) ||
                    isTypeOf(DeviceType.WifiRFFloodSensor) -> Rf433DevTypes.FloodType.type
            isTypeOf(DeviceType.GasSensor) ||
                    isTypeOf(DeviceType.WifiRFGasSensor) -> Rf433DevTypes.GasType.type
            isTypeOf(DeviceType.PirSensor) ||
                    isTypeOf(DeviceType.WifiRFPirSensor) -> Rf433DevTypes.PirType.type
            isTypeOf(DeviceType.BinarySensor) ||
                    isTypeOf(DeviceType.WifiRFBinarySensor) -> Rf433DevTypes.OpenType.type
            isTypeOf(DeviceType.SmokeSensor) ||
                    isTypeOf(DeviceType.WifiRFSmokeSensor) -> Rf433DevTypes.SmokeType.type
            isTypeOf(DeviceType.SingleButtonSwitch) -> Rf433DevTypes.SingleBtnSwitchType.type
            isTypeOf(DeviceType.DoubleButtonSwitch) -> Rf433DevTypes.DoubleBtnSwitchType.type
            isTypeOf(DeviceType.BreakingGlassSensor) -> Rf433DevTypes.GlassType.type
            isTypeOf(DeviceType.RFTempHumiditySensor) ||
                    isTypeOf(DeviceType.WifiRFTempHumiditySensor) -> Rf433DevTypes.TemHumType.type
            else -> 0
        }
    }
}
