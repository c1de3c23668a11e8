/*
 * Names the state codes a device reports, and each entry carries its numeric code in state. The
 * list is not in numeric order: the water meter codes 21, 10, 11 and 25 come after Motion. Code
 * 254 is Config.
 */
package com.valsavo.client.base.rf_868

enum class Rf868DevState(val state: Int) {
    FirmwareVersion(1),
    PrimaryBattery(4),
    SecondaryBattery(5),
    Rssi(8),
    Smoke(9),
    Leakage(12),
    Temperature(13),
    Tamper(16),
    Light(17),
    BallValve(20),
    Switch(24),
    Relay(28),
    Roller(32),
    Humidity(36),
    Open(40),
    Motion(44),
    /**
     * Because these four codes sit between others (10 and 11 after 9, 21 after 20, 25 after 24),
     * the order of entries does not follow the codes.
     */
    WaterMeterFlow(21),
    WaterMeterVolume(10),
    WaterMeterSN(11),
    WaterMeterError(25),
    Config(254);

    /**
     * Repeats the enum codes as named constants and adds three codes with no enum entry: DIMMER
     * 29, INDENTIFIER_RF 250 and TEMPERATURE_MICRO 48. The class is private, so only code inside
     * this enum can read them.
     */
    private class State {
        companion object {
            const val BALL_VALVE_STATE = 20
            const val CONFIG = 254
            const val DIMMER = 29
            const val FIRMWARE_VERSION = 1
            const val HUMIDITY = 36
            const val INDENTIFIER_RF = 250
            const val LEAKAGE = 12
            const val LIGHT = 17
            const val MOTION = 44
            const val OPEN = 40
            const val PRIMARY_BATTERY = 4
            const val RELAY = 28
            const val ROLLER = 32
            const val RSSI = 8
            const val SECONDARY_BATTERY = 5
            const val SMOKE = 9
            const val SWITCH = 24
            const val TAMPER = 16
            const val TEMPERATURE = 13
            const val TEMPERATURE_MICRO = 48
            const val WATER_METER_ERROR = 25
            const val WATER_METER_FLOW = 21
            const val WATER_METER_SN = 11
            const val WATER_METER_VOLUME = 10
        }
    }
}
