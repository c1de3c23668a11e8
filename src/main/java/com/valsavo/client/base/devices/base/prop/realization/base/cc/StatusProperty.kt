/*
 * Stores a device's status flag in the Device's customData under one fixed key. updateProperties
 * is a no-op that subclasses override to map incoming data onto status.
 */
package com.valsavo.client.base.devices.base.prop.realization.base.cc

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class StatusProperty<T>(val p: Device) : IStatusProperty<T> {
    override fun updateProperties(properties: List<T>) {}

    /**
     * An absent value reads as false, the same as an explicit false.
     */
    override var status: Boolean
        get() = p.customData.safeGet(JSON_PROPERTY_NAME)?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty(JSON_PROPERTY_NAME, value)
        }

    companion object {
        private const val JSON_PROPERTY_NAME = "status"
    }
}
