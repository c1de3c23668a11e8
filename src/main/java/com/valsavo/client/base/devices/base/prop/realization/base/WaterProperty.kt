/*
 * Exposes a device's water flow and volume counters, which it keeps as integers in the Device's
 * customData. updateProperties is a no-op that subclasses override to feed in raw values.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IWaterProperty
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class WaterProperty<T>(val p: Device) : IWaterProperty<T> {
    override fun updateProperties(properties: List<T>) {}

    /**
     * Both counters fall back to 0 when the key lookup yields null, so "no data" and a true zero
     * look alike to callers.
     */
    override var flow: Int
        get() = p.customData.safeGet(JSON_PROPERTY_NAME_FLOW)?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME_FLOW, value)
        }
    override var volume: Int
        get() = p.customData.safeGet(JSON_PROPERTY_NAME_VOLUME)?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME_VOLUME, value)
        }

    companion object {
        private const val JSON_PROPERTY_NAME_FLOW = "flow"
        private const val JSON_PROPERTY_NAME_VOLUME = "volume"
    }
}
