/*
 * A closed family of immutable value types, each holding one kind of reading or state that a
 * device can report. Code that receives an Rf868Update can branch on its subtype with a when
 * expression that needs no else branch, and it reads the fields of whichever subtype matched.
 * Because every subtype is a data class, equal field values make equal objects.
 */
package com.valsavo.client.base.devices.rf.update

/**
 * Being sealed, all subtypes live here, so adding one makes every exhaustive when over this class
 * fail to compile until it handles the new case.
 */
sealed class Rf868Update {
    data class Type(val type: String)                                               : Rf868Update()
    data class RollerSwitch(val statusRoller: Int)                                  : Rf868Update()
    data class Open(val open: Boolean, val now: Boolean)                            : Rf868Update()
    data class Tamper(val tamper: Boolean, val now: Boolean)                        : Rf868Update()
    data class Motion(val isMove: Boolean, val isChangedNow: Boolean)               : Rf868Update()
    data class Leakage(val leakage: Boolean, val now: Boolean)                      : Rf868Update()
    data class Temperature(val temp: Float, val failure: Boolean)                   : Rf868Update()
    data class Humidity(val humidity: Float, val failure: Boolean)                  : Rf868Update()
    /**
     * Only Dimmer has nullable fields, so any of its values may be absent, and a reader must
     * handle null for each one.
     */
    data class Dimmer(val on: Boolean?, val err_t: Boolean?, val off_t: Boolean?,
                      val off_p: Boolean?, val uout: Int?)                          : Rf868Update()
    data class Switch(val sw1: Boolean, val sw2: Boolean,
                      val sw3: Boolean, val sw4: Boolean)                           : Rf868Update()
    data class FirmwareVersion(val year: Int, val month: Int, val number: Int,
                               val build: Int, val isDev: Boolean)                  : Rf868Update()
    data class SN(val sn: String)                                                   : Rf868Update()
    data class WaterFlow(val flow: Int)                                             : Rf868Update()
    data class WaterVolume(val volume: Int)                                         : Rf868Update()
    /**
     * No range is checked here, so rssi and percent are kept exactly as given and are never
     * checked against each other.
     */
    data class Signal(val rssi: Int, val percent: Int)                              : Rf868Update()
    data class BallValveState(val state: Int, val failure: Boolean,
                              val leakage: Boolean)                                 : Rf868Update()
    data class Light(val light: Int, val failure: Boolean)                          : Rf868Update()
    /**
     * The eight channels are separate booleans rather than a collection, so ch0 through ch7 are
     * fixed at construction.
     */
    data class Relay(val ch0: Boolean, val ch1: Boolean, val ch2: Boolean, val ch3: Boolean,
                     val ch4: Boolean, val ch5: Boolean, val ch6: Boolean, val ch7: Boolean) : Rf868Update()
    data class Config(val config: Int)                                              : Rf868Update()
    data class IsMagnet(val isMagnet: Boolean)                                      : Rf868Update()
    /**
     * PrimaryBattery and SecondaryBattery share a shape but data class equality also compares
     * class, so PrimaryBattery(50, false) does not equal SecondaryBattery(50, false).
     */
    data class PrimaryBattery(val charge: Int, val isLow: Boolean)                  : Rf868Update()
    data class SecondaryBattery(val charge: Int, val isLow: Boolean)                : Rf868Update()
    data class Smoke(val smoke: Boolean, val failure: Boolean)                      : Rf868Update()
}
