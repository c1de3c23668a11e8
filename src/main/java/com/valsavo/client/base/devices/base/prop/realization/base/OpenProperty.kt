/*
 * Maps the open state and the openNow flag onto customData keys of the wrapped Device. open
 * defaults to false when its key is missing, while openNow stays nullable.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class OpenProperty<T>(p: Device) : IOpenProperty<T> {
    private val openDevice: Device = p

    override var open: Boolean
        get() = openDevice.customData.safeGet("open")?.asBoolean() ?: false
        set(value) {
            openDevice.customData.safeAddProperty("open", value)
        }
    /**
     * openNow uses a key separate from open, so the two can disagree. Each setter changes only its
     * own key.
     */
    override var openNow: Boolean?
        get() = openDevice.customData.safeGet("openNow")?.asBoolean()
        set(value) {
            openDevice.customData.safeAddProperty("openNow", value)
        }
    val p: Device
        get() = openDevice

    override fun updateProperties(properties: List<T>) {
    }
}
