/*
 * Builds the localized subtitle shown for sensors that cannot be controlled, with separate
 * functions for the active, alarmed and inactive states. Each function tests the device-type
 * predicates in a fixed order and returns the text for the first one that matches. Extra flags
 * (buttons, roller status, glass, tamper, open, motion, temperature, humidity) are read through
 * safe casts to property interfaces. So a device without an interface falls back to a default text
 * or to null. A null receiver or an unmatched type returns null.
 */
package com.valsavo.client.base.devices.helper

import android.content.res.Resources
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isBallValveSensor
import com.valsavo.client.base.devices.base.devices.helper.isFloodSensor
import com.valsavo.client.base.devices.base.devices.helper.isGasSensor
import com.valsavo.client.base.devices.base.devices.helper.isGlassSensor
import com.valsavo.client.base.devices.base.devices.helper.isLightSensor
import com.valsavo.client.base.devices.base.devices.helper.isMotionSensor
import com.valsavo.client.base.devices.base.devices.helper.isOpenSensor
import com.valsavo.client.base.devices.base.devices.helper.isPirSensor
import com.valsavo.client.base.devices.base.devices.helper.isSensorWithButtonsState
import com.valsavo.client.base.devices.base.devices.helper.isSensorWithRollerStates
import com.valsavo.client.base.devices.base.devices.helper.isSmokeSensor
import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IRollerSwitchProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISwitchProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.strings.R

/**
 * PIR and motion sensors share the same active text. Branch order decides which text a type gets
 * if it matches more than one predicate.
 */
fun IBaseDevice?.getActiveSubtitleNonControllable(resources: Resources): String? {
        if (this == null) return null
        return when {
            deviceType.isSmokeSensor()      -> {
                resources.getString(R.string.smoke_sensor_on)
            }
            deviceType.isGasSensor()        -> {
                resources.getString(R.string.gas_sensor_on)
            }
            deviceType.isFloodSensor()      -> {
                resources.getString(R.string.flood_sensor_on)
            }
            deviceType.isGlassSensor()      -> {
                resources.getString(R.string.breaking_glass)
            }
            deviceType.isOpenSensor()       -> {
                resources.getString(R.string.state_open)
            }
            deviceType.isPirSensor()        -> {
                resources.getString(R.string.pir_sensor_on)
            }
            deviceType.isMotionSensor()     -> {
                resources.getString(R.string.pir_sensor_on)
            }
            deviceType.isSensorWithButtonsState() -> {
                // Each switch that is exactly true appends its number. For example, sw1 and sw3
                // true builds "1, 3, ", and dropLast(2) later strips the trailing ", " to give
                // "<mode_button> 1, 3".
                var activeButtons = ""
                (this as? ISwitchProperty<*>)?.let {
                    if (it.sw1 == true) activeButtons += "1, "
                    if (it.sw2 == true) activeButtons += "2, "
                    if (it.sw3 == true) activeButtons += "3, "
                    if (it.sw4 == true) activeButtons += "4, "
                }

                // The switches are checked again so that no pressed button, or no ISwitchProperty,
                // returns null instead of letting dropLast cut two characters off the bare label.
                if ((this as? ISwitchProperty<*>)?.sw1 == true ||
                    (this as? ISwitchProperty<*>)?.sw2 == true ||
                    (this as? ISwitchProperty<*>)?.sw3 == true ||
                    (this as? ISwitchProperty<*>)?.sw4 == true
                ) {
                    "${resources.getString(R.string.mode_button)} $activeButtons".dropLast(2)
                } else null
            }
            // Roller status 1 shows the closing text and 2 the opening text. Any other value, or a
            // missing IRollerSwitchProperty, gives null.
            deviceType.isSensorWithRollerStates() -> {
                // 1 - закрывается, 2 - открывается
                when ((this as? IRollerSwitchProperty<*>)?.statusRollerSwitch) {
                    1 -> {
                        resources.getString(R.string.closing)
                    }
                    2 -> {
                        resources.getString(R.string.title_crane_opening)
                    }
                    else -> null
                }
            }
            // Ball-valve and light sensors have no active text, and these branches return null
            // before the multiple-entity check is tried.
            deviceType.isBallValveSensor()  -> null
            deviceType.isLightSensor()      -> null
            deviceType.isMultipleEntities() -> {
                // For a multiple-entity device, only the "motion" mode has an active text.
                if (deviceMode == "motion") { resources.getString(R.string.pir_sensor_on) }
                else null
            }
            else                            -> null
        }
    }

/**
 * The alarm text takes tamper and other flags into account. A ball valve reuses the flood text.
 */
fun IBaseDevice?.getAlarmedSubtitleNonControllable(resources: Resources): String? {
        if (this == null) return null
        return when {
            deviceType.isSmokeSensor()      -> {
                resources.getString(R.string.smoke_sensor_on)
            }
            deviceType.isGasSensor()        -> {
                resources.getString(R.string.gas_sensor_on)
            }
            deviceType.isBallValveSensor()  -> {
                resources.getString(R.string.flood_sensor_on)
            }
            deviceType.isFloodSensor()      -> {
                resources.getString(R.string.flood_sensor_on)
            }
            deviceType.isGlassSensor()      -> {
                val fromGlass = (this as? IGlassProperty<*>)?.glass
                val fromTamper = (this as? ITamperProperty<*>)?.tamper

                // The glass flag wins over tamper. If neither is true, the breaking-glass text is
                // still returned.
                when {
                    fromGlass == true   -> resources.getString(R.string.breaking_glass)
                    fromTamper == true  -> resources.getString(R.string.tamper)
                    else                -> resources.getString(R.string.breaking_glass)
                }
            }
            deviceType.isLightSensor()      -> {
                // A light sensor in alarm is always reported as tamper.
                resources.getString(R.string.tamper)
            }
            deviceType.isPirSensor()        -> {
                val fromTamper = (this as? ITamperProperty<*>)?.tamper
                // For a PIR sensor, a true tamper flag replaces the motion text instead of adding
                // to it.
                if (fromTamper == true) {
                    resources.getString(R.string.tamper)
                } else {
                    resources.getString(R.string.pir_sensor_on)
                }
            }
            deviceType.isMotionSensor()     -> {
                val fromTamper = (this as? ITamperProperty<*>)?.tamper ?: false

                // This return leaves the function directly. A null tamper counts as false. A true
                // tamper gives two lines: the motion text with "!", then the tamper text.
                return when (fromTamper) {
                    true        -> "${resources.getString(R.string.pir_sensor_on)}!\n${resources.getString(R.string.tamper)}"
                    false       -> resources.getString(R.string.pir_sensor_on)
                }
            }
            deviceType.isOpenSensor() -> {
                val isTamper = (this as? ITamperProperty<*>)?.tamper
                val isOpen = (this as? IOpenProperty<*>)?.open

                // value starts from the open or closed state, and tamper then overrides it. Open
                // plus tamper on an 868 device gives "<tamper> <state_open>". The same case on
                // another device gives only the tamper text. False or null tamper keeps the state
                // text, and both flags null gives null.
                var value: String? = null

                isOpen?.let {
                    value = when (it) {
                        true    -> resources.getString(R.string.state_open)
                        false   -> resources.getString(R.string.state_closed)
                    }
                }

                isTamper?.let {
                    value = when (it) {
                        true    ->  {
                            if (deviceType.is868Device()) {
                                value?.let {
                                    "${resources.getString(R.string.tamper)} $value"
                                } ?: resources.getString(R.string.tamper)
                            } else{
                                resources.getString(R.string.tamper)
                            }
                        }
                        false   -> value
                    }
                }
                value
            }
            deviceType.isMultipleEntities() -> {
                // The "temphum" and "light" modes always report tamper. In "motion" mode, tamper
                // with movement gives the two-line text and tamper alone gives the tamper text.
                // Without tamper, the motion text is shown even when isMove is false. Other modes
                // give null.
                return when (deviceMode) {
                    "temphum"   -> {
                        resources.getString(R.string.tamper)
                    }
                    "light"     -> {
                        resources.getString(R.string.tamper)
                    }
                    "motion"    -> {
                        val isTamper = (this as? ITamperProperty<*>)?.tamper
                        val isMove = (this as? IMotionProperty<*>)?.isMove

                        if (isTamper == true) {
                            if (isMove == true) {
                                "${resources.getString(R.string.pir_sensor_on)}!\n${resources.getString(R.string.tamper)}"
                            } else {
                                resources.getString(R.string.tamper)
                            }
                        } else {
                            resources.getString(R.string.pir_sensor_on)
                        }
                    }
                    else                    -> null
                }
            }
            else -> null
        }
    }

/**
 * Open sensors always read "closed" when inactive. Temperature is checked before humidity, so a
 * device with both properties gets the temperature text.
 */
fun IBaseDevice?.getInactiveSubtitleNonControllable(resources: Resources): String? {
        if (this == null) return null

        val temp = this as? ITemperatureProperty<*>
        val humidity = this as? IHumidityProperty<*>

        return if (this.deviceType.isOpenSensor()) {
            resources.getString(R.string.state_closed)
        } else if (temp != null) {
            when {
                // The three ranges cover every Int, so the else branch is never reached. For
                // example, 18 gives chilly, 19 through 26 give normal, and 27 gives warm.
                temp.temp.toInt() <= 18       -> resources.getString(R.string.subtitle_temp_sensor_chilly)
                temp.temp.toInt() in 19..26   -> resources.getString(R.string.subtitle_temp_sensor_normal)
                temp.temp.toInt() > 26        -> resources.getString(R.string.subtitle_temp_sensor_warmly)
                else -> null
            }
        } else if (humidity != null) {
            when {
                // Humidity uses the same pattern: 40 or below is low, 41 through 60 is normal, and
                // 61 or above is high. For example, 60 is normal and 61 is high.
                humidity.humidity.toInt() <= 40       -> resources.getString(R.string.subtitle_hum_sensor_low)
                humidity.humidity.toInt() in 41..60   -> resources.getString(R.string.subtitle_hum_sensor_normal)
                humidity.humidity.toInt() > 60        -> resources.getString(R.string.subtitle_hum_sensor_high)
                else          -> null
            }
        } else null
    }
