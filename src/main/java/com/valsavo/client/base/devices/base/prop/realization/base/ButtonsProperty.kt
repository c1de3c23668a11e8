/*
 * Maps three button flags onto the device's customData keys btn1 to btn3, with nothing held in the
 * object itself.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IButtonsProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class ButtonsProperty<T> constructor(
    val p: Device
) : IButtonsProperty<T> {
    /**
     * Leaves customData untouched; only the setters write.
     */
    override fun updateProperties(properties: List<T>) {
    }

    /**
     * Nullable: null means the key is absent, so callers can tell a button with no stored value
     * from one stored as false.
     */
    override var btn1: Boolean?
        get() = p.customData.safeGet("btn1")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("btn1", value)
        }
    override var btn2: Boolean?
        get() = p.customData.safeGet("btn2")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("btn2", value)
        }
    override var btn3: Boolean?
        get() = p.customData.safeGet("btn3")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("btn3", value)
        }
}
