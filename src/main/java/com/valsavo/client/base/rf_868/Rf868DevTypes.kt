/*
 * Lists the raw device type codes, and each entry carries its code in type. Rf868DevFromType
 * compares incoming codes against these values. The codes fall into three ranges: 1 to 26, 128 and
 * 129, and 192 to 194. Every entry has an equal constant in the private Type class.
 */
package com.valsavo.client.base.rf_868

enum class Rf868DevTypes(val type: Int) {
    /**
     * Entries named V01 or V1 hold codes 1 to 12. Eight of them have a newer counterpart among 14
     * to 24 that Rf868DevFromType maps to the same DeviceType with a different key. The V1 entries
     * at 2, 10, 11 and 12 have no mapping.
     */
    FloodV01(1),
    TouchPanelV1(2),
    SmokeV01(3),
    Switch3V01(4),
    TempHumV01(5),
    OpenV01(6),
    TouchPanelSingleButV01(7),
    TouchPanelDoubleButV01(8),
    TouchPanelRollerV01(9),
    LightMotionTempHumV1(10),
    LightV1(11),
    MotionV1(12),
    SmokeIPD(13),
    TempHum(14),
    Open(15),
    Flood(16),
    LightMotionTempHum(17),
    Light868v2(18),
    Motion(19),
    Switch3(20),
    Smoke(21),
    TouchPanelSingleBut(22),
    TouchPanelDoubleBut(23),
    TouchPanelRoller(24),
    WaterMeter(25),
    HeatMeter(26),
    /**
     * Codes 128 and 129 pair the Crane types, and 192 and 193 pair the Relay types. Code 194 has
     * no branch in Rf868DevFromType.
     */
    CraneV13(128),
    Crane(129),
    RelayV01(192),
    Relay(193),
    Dimmer(194);

    /**
     * Holds the same 31 codes as constants under upper-case names. Code 2 appears here as RC_V3
     * rather than under the TouchPanelV1 name.
     */
    private class Type {
        companion object {
            const val CRANE = 129
            const val CRANE_V13 = 128
            const val DIMMER = 194
            const val FLOOD = 16
            const val FLOOD_V01 = 1
            const val HEAT_METER = 26
            const val LIGHT_868_v2 = 18
            const val LIGHT_MOTION_TEMP_HUM = 17
            const val LIGHT_MOTION_TEMP_HUM_V01 = 10
            const val LIGHT_V01 = 11
            const val MOTION = 19
            const val MOTION_V01 = 12
            const val OPEN = 15
            const val OPEN_V01 = 6
            const val RC_V3 = 2
            const val RELAY = 193
            const val RELAY_V01 = 192
            const val SMOKE = 21
            const val SMOKE_IPD = 13
            const val SMOKE_V01 = 3
            const val SWITCH_3 = 20
            const val SWITCH_3_V01 = 4
            const val TEMP_HUM = 14
            const val TEMP_HUM_V01 = 5
            const val TOUCH_PANEL_DOUBLE_BUT = 23
            const val TOUCH_PANEL_DOUBLE_BUT_V01 = 8
            const val TOUCH_PANEL_ROLLER = 24
            const val TOUCH_PANEL_ROLLER_V01 = 9
            const val TOUCH_PANEL_SINGLE_BUT = 22
            const val TOUCH_PANEL_SINGLE_BUT_V01 = 7
            const val WATER_METER = 25
        }
    }
}
