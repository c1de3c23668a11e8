/*
 * Reads and writes the dimmerErr_t, dimmerOff_p, dimmerOff_t and dimmerOn flags and the integer
 * dimmerUout in the device's customData, one key per accessor. Every accessor is nullable, so an
 * absent key surfaces as null rather than a default.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IDimmerProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class DimmerProperty<T> constructor(
    val p: Device
) : IDimmerProperty<T> {
    override fun updateProperties(properties: List<T>) {
    }

    /**
     * Key names keep their underscore suffixes exactly; these strings, not the Kotlin names, are
     * what customData stores.
     */
    override var dimmerErr_t: Boolean?
        get() = p.customData.safeGet("dimmerErr_t")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("dimmerErr_t", value)
        }
    override var dimmerOff_p: Boolean?
        get() = p.customData.safeGet("dimmerOff_p")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("dimmerOff_p", value)
        }
    override var dimmerOff_t: Boolean?
        get() = p.customData.safeGet("dimmerOff_t")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("dimmerOff_t", value)
        }
    override var dimmerOn: Boolean?
        get() = p.customData.safeGet("dimmerOn")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("dimmerOn", value)
        }
    /**
     * Unlike BrightnessProperty there is no 0 fallback, so callers must handle null before
     * arithmetic.
     */
    override var dimmerUout: Int?
        get() = p.customData.safeGet("dimmerUout")?.asInt()
        set(value) {
            p.customData.safeAddProperty("dimmerUout", value)
        }
}
