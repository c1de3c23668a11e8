/*
 * Stores a device's temperature reading and its failure flag in the Device's customData under
 * fixed keys. Every instance built on the same Device shares those values. updateProperties is a
 * no-op that subclasses override to feed in raw properties.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asFloat
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class TemperatureProperty<T>(val p: Device) : ITemperatureProperty<T> {
    override fun updateProperties(properties: List<T>) {}

    /**
     * When nothing is stored the getter returns 0f, so a real 0° reading and an absent one read
     * the same.
     */
    override var temp: Float
        get() = p.customData.safeGet(JSON_PROPERTY_NAME)?.asFloat() ?: 0f
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME, value)
        }
    /**
     * Nullable with no fallback: an absent key reads as null rather than false.
     */
    override var tempFailure: Boolean?
        get() = p.customData.safeGet(JSON_PROPERTY_NAME_FAILURE)?.asBoolean()
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME_FAILURE, value)
        }

    companion object {
        private const val JSON_PROPERTY_NAME = "temperature"
        private const val JSON_PROPERTY_NAME_FAILURE = "tempFailure"
    }
}
