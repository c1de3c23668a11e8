/*
 * Defines a closed set of immutable value types, each carrying one kind of device reading or
 * state; because the base class is sealed, a `when` over an Update can cover every subtype without
 * an else branch.
 */
package com.valsavo.client.base.devices.rf.update

sealed class Update {

    data class FirmwareVersion(
        val year: Int,
        val month: Int,
        val number: Int,
        val build: Int,
        val isDev: Boolean
    ) : Update()

    data class SN(val sn: String) : Update()
    data class PrimaryBattery(val battery: Int, val isLow: Boolean) : Update()
    data class SecondaryBattery(val battery: Int, val isLow: Boolean) : Update()
    data class Temperature(val temperature: Float) : Update()
    data class Humidity(val humidity: Float) : Update()
    data class Tamper(val tamper: Boolean) : Update()
    data class Attention(val attention: Boolean) : Update()
    /**
     * Keeps eight channel flags as separate properties rather than a collection, so generated
     * equality and copy handle each of ch0 through ch7 individually.
     */
    data class Relay(
        val ch0: Boolean,
        val ch1: Boolean,
        val ch2: Boolean,
        val ch3: Boolean,
        val ch4: Boolean,
        val ch5: Boolean,
        val ch6: Boolean,
        val ch7: Boolean
    ) : Update()

    /**
     * Every field is nullable, so an instance may hold only some values; null stays distinct from
     * false and from zero.
     */
    data class Dimmer(
        val on: Boolean?,
        val err_t: Boolean?,
        val off_t: Boolean?,
        val off_p: Boolean?,
        val uout: Int?
    ) : Update()

    data class BallValve(val state: Int) : Update()
    data class Switch(val sw1: Boolean, val sw2: Boolean, val sw3: Boolean, val sw4: Boolean) :
        Update()

    /**
     * Each button defaults to null, so Buttons() has all three null and callers name only the
     * buttons they set.
     */
    data class Buttons(
        val btn1: Boolean? = null,
        val btn2: Boolean? = null,
        val btn3: Boolean? = null
    ) : Update()

    data class Light(val lightInLux: Int) : Update()
    data class Signal(val signal: Int) : Update()
    data class Config(val config: Int) : Update()
    data class WaterFlow(val flow: Int) : Update()
    data class WaterVolume(val volume: Int) : Update()
    data class IsMagnet(val isMagnet: Boolean) : Update()
    data class RollerSwitch(val statusRoller: Int) : Update()

}
