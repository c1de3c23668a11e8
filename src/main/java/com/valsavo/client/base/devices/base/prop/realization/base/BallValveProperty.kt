/*
 * Exposes a device's ball valve readings and settings as typed properties backed by the device's
 * customData, each accessor reading or writing one string key. Nothing is cached in the object, so
 * every read reflects the current customData, and any wrappers built over the same Device share
 * that state.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IBallValveProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class BallValveProperty<T> constructor(
    val p: Device
) : IBallValveProperty<T> {
    /**
     * Ignores its input; the setters below are the only way values reach customData.
     */
    override fun updateProperties(properties: List<T>) {
    }

    override var ballValveFailure: Boolean?
        get() = p.customData.safeGet("ballValveFailure")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("ballValveFailure", value)
        }
    /**
     * A missing key reads as 0, indistinguishable from a stored 0.
     */
    override var ballValveState: Int
        get() = p.customData.safeGet("ball_valve_state")?.asInt() ?: 0
        set(value) {
            // This key is snake_case unlike the camelCase failure and leakage keys, so anything
            // else reading customData must match it exactly.
            p.customData.safeAddProperty("ball_valve_state", value)
        }
    override var ballValveLeakage: Boolean?
        get() = p.customData.safeGet("ballValveLeakage")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("ballValveLeakage", value)
        }
    override var lastActionState: Int
        get() = p.customData.safeGet("last_action_state")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("last_action_state", value)
        }
    override var ballValveStateInvert: Boolean
        get() = p.customData.safeGet("ballValveStateInvert")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("ballValveStateInvert", value)
        }

    override var ballValveStateManualOffset: Int
        get() = p.customData.safeGet("ballValveStateManualOffset")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("ballValveStateManualOffset", value)
        }
}
