/*
 * Stores a device's leakage and leakageNow flags in its customData under matching key names.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class LeakageProperty<T> constructor(
    val p: Device
) : ILeakageProperty<T> {
    /**
     * Leaves customData untouched; only the setters write.
     */
    override fun updateProperties(properties: List<T>) {
    }

    /**
     * Defaults to false when the key is absent, while leakageNow returns null in that case.
     */
    override var leakage: Boolean
        get() = p.customData.safeGet("leakage")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("leakage", value)
        }

    override var leakageNow: Boolean?
        get() = p.customData.safeGet("leakageNow")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("leakageNow", value)
        }
}
