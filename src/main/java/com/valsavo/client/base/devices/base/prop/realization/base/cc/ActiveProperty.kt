/*
 * Abstract base that stores a device's active flag in the Device's customData, shared by every
 * object built on that Device. Subclasses supply updateProperties to turn incoming properties into
 * assignments to active.
 */
package com.valsavo.client.base.devices.base.prop.realization.base.cc

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

abstract class ActiveProperty<T>(val p: Device) : IActiveProperty<T> {
    override fun updateProperties(properties: List<T>) {}

    /**
     * Reads false whenever the stored lookup yields null.
     */
    override var active: Boolean
        get() = p.customData.safeGet(JSON_PROPERTY_NAME_ACTIVE)?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME_ACTIVE, value)
        }

    companion object {
        private const val JSON_PROPERTY_NAME_ACTIVE = "active"
    }
}
