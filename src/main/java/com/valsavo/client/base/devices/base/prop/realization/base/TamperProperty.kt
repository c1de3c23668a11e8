/*
 * Keeps a device's tamper flags inside the Device's customData, so every object built on the same
 * Device reads and writes the same stored values. updateProperties does nothing here; subclasses
 * that receive raw properties override it and store the results through these setters.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class TamperProperty<T>(val p: Device) : ITamperProperty<T> {
    override fun updateProperties(properties: List<T>) {}

    override var tamper: Boolean
        get() = p.customData.safeGet(JSON_PROPERTY_NAME)?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME, value)
        }
    /**
     * Unlike tamper, no default is applied: when the key lookup yields null the getter returns
     * null, so callers can tell "never reported" apart from false.
     */
    override var tamperNow: Boolean?
        get() = p.customData.safeGet(JSON_PROPERTY_NAME_NOW)?.asBoolean()
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME_NOW, value)
        }

    companion object {
        private const val JSON_PROPERTY_NAME = "tamper"
        private const val JSON_PROPERTY_NAME_NOW = "tamperNow"
    }
}
