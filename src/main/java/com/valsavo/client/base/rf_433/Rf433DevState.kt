/*
 * Pairs each rf_433 device signal with the integer code held in state, drawing the codes from a
 * private nested holder. Several codes repeat across entries, so a raw code alone does not name
 * one entry: 0x07 stands for flood, close and no-PIR, and 0x0E for not-flood, open, smoke2 and
 * gas2.
 */
package com.valsavo.client.base.rf_433

enum class Rf433DevState(val state: Int) {
    Tamper(State.SIGNAL_TAMPER),
    LowBattery(State.SIGNAL_LOW_BATTERY),
    FloodPlus(State.SIGNAL_SENSOR_FLOOD),
    NoFloodPlus(State.SIGNAL_SENSOR_NOT_FLOOD),
    BatteryPlus(State.SIGNAL_LOW_BATTERY_PLUS),
    SensorClose(State.SIGNAL_SENSOR_CLOSE),
    SensorOpen(State.SIGNAL_SENSOR_OPEN),
    SensorPir(State.SIGNAL_PIR),
    SensorNoPir(State.SIGNAL_NO_PIR),
    SensorSmoke(State.SIGNAL_SMOKE),
    SensorSmoke2(State.SIGNAL_SMOKE2),
    SensorGas(State.SIGNAL_GAS),
    SensorGas2(State.SIGNAL_GAS2),
    SensorGlass(State.SIGNAL_GLASS),
    Temperature(State.SIGNAL_TEMPERATURE),
    Humidity(State.SIGNAL_HUMIDITY),
    SingleBtnFirst(State.SINGLE_FIRST_BTN),
    DoubleBtnFirst(State.SIGNAL_DOUBLEBTN_FIRST_BTN),
    DoubleBtnSecond(State.SIGNAL_DOUBLEBTN_SECOND_BTN),
    DoubleBtnFirstOff(State.SIGNAL_DOUBLEBTN_FIRST_BTN_OFF),
    DoubleBtnSecondOff(State.SIGNAL_DOUBLEBTN_SECOND_BTN_OFF)
    ;

    /**
     * Private, so code outside the enum reaches these values only through an entry's state.
     */
    private class State {
        companion object {
            /*FLOOD PLUS*/
            const val SIGNAL_SENSOR_FLOOD = 0x07

            const val SIGNAL_SENSOR_NOT_FLOOD = 0x0E

            /*TEMPERATURE*/
            const val SIGNAL_TEMPERATURE = 0x02

            /*HUMIDITY*/
            const val SIGNAL_HUMIDITY = 0x04

            const val SIGNAL_SENSOR_OPEN = 0x0E

            const val SIGNAL_SENSOR_CLOSE = 0x07
            /**
             * Distinct from SIGNAL_LOW_BATTERY (0x0F), so BatteryPlus and LowBattery carry
             * different codes.
             */
            const val SIGNAL_LOW_BATTERY_PLUS = 0x01

            const val SIGNAL_TAMPER = 0x0B

            const val SIGNAL_LOW_BATTERY = 0x0F

            /*PIR*/
            const val SIGNAL_PIR = 0x0A
            const val SIGNAL_NO_PIR = 0x07

            /*SMOKE*/
            const val SIGNAL_SMOKE = 0x09
            const val SIGNAL_SMOKE2 = 0x0E

            /*GAS*/
            const val SIGNAL_GAS = 0x0D
            const val SIGNAL_GAS2 = 0x0E

            /*GLASS*/
            const val SIGNAL_GLASS = 0x0C

            /*ONE/TWO BUTTON SWITCH*/
            const val SINGLE_FIRST_BTN = 0x04
            /**
             * Each off code is its on code plus one: first button 0x02 to 0x03, second 0x08 to
             * 0x09. The value 0x02 also equals the temperature code, and 0x09 equals the smoke
             * code.
             */
            const val SIGNAL_DOUBLEBTN_FIRST_BTN = 0x02
            const val SIGNAL_DOUBLEBTN_SECOND_BTN = 0x08
            const val SIGNAL_DOUBLEBTN_FIRST_BTN_OFF = 0x03
            const val SIGNAL_DOUBLEBTN_SECOND_BTN_OFF = 0x09
        }
    }
}
