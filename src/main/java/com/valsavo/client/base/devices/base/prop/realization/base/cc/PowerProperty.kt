/*
 * Keeps a device's power reading as a float in the Device's customData. updateProperties is a
 * no-op that subclasses override to map raw properties onto power.
 */
package com.valsavo.client.base.devices.base.prop.realization.base.cc

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IPowerProperty
import com.valsavo.client.base.utils.asFloat
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class PowerProperty<T>(val p: Device) : IPowerProperty<T> {
    override fun updateProperties(properties: List<T>) {}

    /**
     * Falls back to -1f rather than 0f, so a stored reading of 0 can be told apart from no stored
     * value.
     */
    override var power: Float
        get() = p.customData.safeGet(JSON_PROPERTY_NAME_POWER)?.asFloat() ?: -1f
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME_POWER, value)
        }

    companion object {
        private const val JSON_PROPERTY_NAME_POWER = "power"
    }
}
