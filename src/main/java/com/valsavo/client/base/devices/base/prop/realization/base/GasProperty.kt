/*
 * Holds a device's gas and gasFailure flags in its customData, one string key each.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IGasProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class GasProperty<T> constructor(
    val p: Device
) : IGasProperty<T> {
    /**
     * Leaves customData untouched; the setters are the only writers here.
     */
    override fun updateProperties(properties: List<T>) {
    }

    override var gasFailure: Boolean?
        get() = p.customData.safeGet("gasFailure")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("gasFailure", value)
        }
    /**
     * An absent key reads as false, whereas gasFailure stays null when absent.
     */
    override var gas: Boolean
        get() = p.customData.safeGet("gas")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("gas" , value)
        }
}
