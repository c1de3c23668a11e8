/*
 * Maps a raw device type code to the app's DeviceType. Where an older v01 code and a newer code
 * share one DeviceType, it also writes the matching Types key onto the returned value, so callers
 * can tell the two apart. The codes are read from Rf868DevTypes entries and the keys from Types. A
 * code without a branch here is not recognised at all.
 */
package com.valsavo.client.base.rf_868

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types

object Rf868DevFromType {

    /**
     * Returns null for codes without a branch, such as 2 (TouchPanelV1), 10 to 12 (the V1 light
     * and motion types), 26 (HeatMeter) and 194 (Dimmer), and for any value outside the enum.
     */
    fun getDeviceTypeFromRawType(rawType : Int): DeviceType? {
        // Kept nullable and assigned inside the branches, so a code that reaches the empty else
        // returns null.
        var out: DeviceType? = null
        // The branch conditions are enum property reads rather than constants, so they are checked
        // top to bottom and the first equal code wins. All codes are distinct, so at most one
        // branch runs.
        when(rawType) {
            // v01 types also set the specific type key
            Rf868DevTypes.FloodV01.type -> {
                out = DeviceType.Rf868FloodSensor
                out.key = Types.TYPE_RF_868_LEAK_v01.toString()
            }
            Rf868DevTypes.SmokeV01.type -> {
                out = DeviceType.Rf868SmokeSensor
                out.key = Types.TYPE_RF_868_SMOKE_v01.toString()
            }
            Rf868DevTypes.Switch3V01.type -> {
                out = DeviceType.Rf868WallSwitch3k
                out.key = Types.TYPE_RF_868_SWITCH_3_v01.toString()
            }
            Rf868DevTypes.TempHumV01.type -> {
                out = DeviceType.Rf868TempHumiditySensor
                out.key = Types.TYPE_RF_868_TEMP_HUMID_v01.toString()
            }
            Rf868DevTypes.OpenV01.type -> {
                out = DeviceType.Rf868OpenSensor
                out.key = Types.TYPE_RF_868_OPEN_v01.toString()
            }
            // The three touch panel codes 7, 8 and 9 pair with 22, 23 and 24 further down, and
            // each pair shares a DeviceType.
            Rf868DevTypes.TouchPanelSingleButV01.type -> {
                out = DeviceType.Rf868SingleButtonSwitch
                out.key = Types.TYPE_RF_868_ONE_BUTTON_SWITCH_v01.toString()
            }
            Rf868DevTypes.TouchPanelDoubleButV01.type -> {
                out = DeviceType.Rf868DoubleButtonSwitch
                out.key = Types.TYPE_RF_868_TWO_BUTTON_SWITCH_v01.toString()
            }
            Rf868DevTypes.TouchPanelRollerV01.type -> {
                out = DeviceType.Rf868RollerPanel
                out.key = Types.TYPE_RF_868_PANEL_ROLLER_v01.toString()
            }
            // Codes 128 and 129 both map to Rf868BallValve, with the v13 ball valve key or the
            // plain one.
            Rf868DevTypes.CraneV13.type -> {
                out = DeviceType.Rf868BallValve
                out.key = Types.TYPE_RF_868_BALL_VALVE_v13.toString()
            }
            // Relay codes 192 and 193 share Rf868Relay1k and differ only in key.
            Rf868DevTypes.RelayV01.type -> {
                out = DeviceType.Rf868Relay1k
                out.key = Types.TYPE_RF_868_RELAY_1K_v01.toString()
            }
            // The newer codes of a type that a v01 code shares set its own key back; the others
            // return the DeviceType without assigning key.
            Rf868DevTypes.SmokeIPD.type -> out = DeviceType.Rf868SmokeSensorIpd
            Rf868DevTypes.TouchPanelSingleBut.type -> {
                out = DeviceType.Rf868SingleButtonSwitch
                out.key = Types.TYPE_RF_868_ONE_BUTTON_SWITCH.toString()
            }
            Rf868DevTypes.TouchPanelDoubleBut.type -> {
                out = DeviceType.Rf868DoubleButtonSwitch
                out.key = Types.TYPE_RF_868_TWO_BUTTON_SWITCH.toString()
            }
            Rf868DevTypes.TouchPanelRoller.type -> {
                out = DeviceType.Rf868RollerPanel
                out.key = Types.TYPE_RF_868_PANEL_ROLLER.toString()
            }
            Rf868DevTypes.Switch3.type -> {
                out = DeviceType.Rf868WallSwitch3k
                out.key = Types.TYPE_RF_868_SWITCH_3.toString()
            }
            Rf868DevTypes.Smoke.type -> {
                out = DeviceType.Rf868SmokeSensor
                out.key = Types.TYPE_RF_868_SMOKE.toString()
            }
            Rf868DevTypes.TempHum.type -> {
                out = DeviceType.Rf868TempHumiditySensor
                out.key = Types.TYPE_RF_868_TEMP_HUMID.toString()
            }
            Rf868DevTypes.Open.type -> {
                out = DeviceType.Rf868OpenSensor
                out.key = Types.TYPE_RF_868_OPEN.toString()
            }
            Rf868DevTypes.LightMotionTempHum.type -> out = DeviceType.Rf868MotionLightTH
            Rf868DevTypes.Light868v2.type -> out = DeviceType.Rf868Light
            Rf868DevTypes.Motion.type -> out = DeviceType.Rf868Motion
            Rf868DevTypes.Crane.type -> {
                out = DeviceType.Rf868BallValve
                out.key = Types.TYPE_RF_868_BALL_VALVE.toString()
            }
            Rf868DevTypes.Relay.type -> {
                out = DeviceType.Rf868Relay1k
                out.key = Types.TYPE_RF_868_RELAY_1K.toString()
            }
            Rf868DevTypes.Flood.type -> {
                out = DeviceType.Rf868FloodSensor
                out.key = Types.TYPE_RF_868_LEAK.toString()
            }
            // Code 25 maps to MeterWaterLocal, a DeviceType without the Rf868 prefix, and assigns
            // no key.
            Rf868DevTypes.WaterMeter.type -> out = DeviceType.MeterWaterLocal
            else -> {}
        }
        // Stays null when the empty else branch was taken.
        return out
    }
}
