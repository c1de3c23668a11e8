/*
 * Holds a lamp's state in fields that Gson fills from the JSON names in the key constants, and
 * refreshes those fields from a key-value state map. updateCurrentState lets the base class apply
 * its own keys first, then applies the lamp keys, and calls safeState at the end when a tracked
 * value changed. Only power, restore-power and mode count as changes. Colour channels, brightness
 * and scenario fields are overwritten without flagging anything. Each constant is both a JSON
 * field name and a map key, so renaming one changes both.
 */
package com.valsavo.client.base.devices.wifi.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class WifiLamp : WifiDevice() {

    @SerializedName(POWER)
    var powerLamp: Boolean = false

    @SerializedName(BRIGHTNESS_R)
    var brightnessR: Int = 0

    @SerializedName(BRIGHTNESS_G)
    var brightnessG: Int = 0

    @SerializedName(BRIGHTNESS_B)
    var brightnessB: Int = 0

    @SerializedName(BRIGHTNESS_W)
    var brightnessW: Int = 0

    @SerializedName(RESTORE_POWER)
    var restorePower = false

    @SerializedName(LAMP_MODE)
    var lampMode = 0

    @SerializedName(BRIGHTNESS)
    var brightness = 0

    @SerializedName(SCENARIO)
    var scenario: String? = null

    @SerializedName(SCENARIO_RUN)
    var scenario_run = false

    /**
     * Returns true if the base class reported a change or if power, restore-power or mode differs
     * from the stored value. Values must be Boolean or Double for the keys handled here, because
     * numbers parsed into an untyped map arrive as Double. Any other type, or null for a Boolean
     * key, makes the cast throw. Keys not listed are ignored, and an empty map just returns the
     * base result.
     */
    override fun updateCurrentState(state: Map<String, Any?>): Boolean {
        var updated = super.updateCurrentState(state)
        for (key in state.keys) {
            val latestValue = state[key]
            when (key) {
                POWER -> {
                    // The cast inside the comparison smart-casts latestValue, so the assignment
                    // below needs no second cast.
                    if (powerLamp != latestValue as Boolean) {
                        updated = true
                    }
                    powerLamp = latestValue
                }

                BRIGHTNESS_W -> {
                    brightnessW = (latestValue as Double).toInt()
                }

                BRIGHTNESS_R -> {
                    brightnessR = (latestValue as Double).toInt()
                }

                BRIGHTNESS_G -> {
                    brightnessG = (latestValue as Double).toInt()
                }

                BRIGHTNESS_B -> {
                    brightnessB = (latestValue as Double).toInt()
                }

                RESTORE_POWER -> {
                    if (restorePower != latestValue as Boolean) {
                        updated = true
                    }
                    restorePower = latestValue
                }

                LAMP_MODE -> {
                    // Doubles are truncated, so 2.0 and 2.7 both become 2; a stored 1 against an
                    // incoming 2.0 marks the state as updated.
                    if (lampMode != (latestValue as Double).toInt()) {
                        updated = true
                    }
                    lampMode = latestValue.toInt()
                }

                BRIGHTNESS -> {
                    brightness = (latestValue as Double).toInt()
                }

                SCENARIO -> {
                    scenario = latestValue as String?
                }

                SCENARIO_RUN -> {
                    scenario_run = latestValue as Boolean
                }
            }
        }

        // Runs after the loop, so this override calls safeState at most once per map, however many
        // keys changed.
        if (updated) {
            safeState()
        }

        return updated
    }

    override val rfVersion: Int get() {
        return 11
    }

    companion object {
        const val POWER = "lamp:on[0]"
        const val BRIGHTNESS_R = "lamp:R[0]"
        const val BRIGHTNESS_G = "lamp:G[0]"
        const val BRIGHTNESS_B = "lamp:B[0]"
        const val BRIGHTNESS_W = "lamp:W[0]"
        const val RESTORE_POWER = "lamp:state:restore[0]"
        const val LAMP_MODE = "lamp:mode[0]"
        const val BRIGHTNESS = "lamp:brightness[0]"
        const val SCENARIO = "scenarios:name"
        const val SCENARIO_RUN = "scenarios:run"
        const val SCENA_SKY = "sky"
        const val SCENA_SUN = "sun"
        const val SCENA_FOREST = "forest"
        const val SCENA_SNOW = "snow"
        const val SCENA_DISCO = "disco"
        const val SCENA_RGB_SMOOTH = "rgb_smooth"
        const val SCENA_RGB_STEP = "rgb_step"
        const val SCENA_ROMANTIC = "romantic"
        const val MIN_VERSION_RESTORE_POWER = 1148
        const val MIN_VERSION_AUTO_OFF = 1154
        const val DEV_FW_EPS2_VERSION = "dev:fw:libESP2:version"
    }
}
