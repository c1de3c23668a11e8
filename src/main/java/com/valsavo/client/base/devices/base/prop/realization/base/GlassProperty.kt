/*
 * Holds a device's glass and glassFailure flags in its customData, one string key each.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class GlassProperty<T> constructor(
    val p: Device
) : IGlassProperty<T> {
    /**
     * Leaves customData untouched; values arrive only through the setters.
     */
    override fun updateProperties(properties: List<T>) {
    }

    override var glassFailure: Boolean?
        get() = p.customData.safeGet("glassFailure")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("glassFailure", value)
        }
    /**
     * An absent key reads as false; glassFailure instead returns null, so only it distinguishes
     * unset from false.
     */
    override var glass: Boolean
        get() = p.customData.safeGet("glass")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("glass", value)
        }
}
