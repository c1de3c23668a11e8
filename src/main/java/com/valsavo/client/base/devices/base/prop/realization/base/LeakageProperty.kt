package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

/**
 * leakage defaults to false when absent; leakageNow stays null to show it is unknown.
 */
open class LeakageProperty<T> constructor(
    val p: Device
) : ILeakageProperty<T> {
    /**
     * Ignores the given list; values change only through the setters.
     */
    override fun updateProperties(properties: List<T>) {
    }

    override var leakage: Boolean
        get() = safeGet(p.customData, "leakage")?.asBoolean() ?: false
        set(value) {
            safeAddProperty(p.customData, "leakage", value)
        }

    override var leakageNow: Boolean?
        get() = safeGet(p.customData, "leakageNow")?.asBoolean()
        set(value) {
            safeAddProperty(p.customData, "leakageNow", value)
        }
}
