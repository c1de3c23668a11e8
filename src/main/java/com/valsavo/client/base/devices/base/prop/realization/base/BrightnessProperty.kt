/*
 * Stores a device's brightness and last brightness as integers in its customData, defaulting to 0
 * when a key is absent.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IBrightnessProperty
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class BrightnessProperty<T> constructor(
    val p: Device
) : IBrightnessProperty<T> {
    override fun updateProperties(properties: List<T>) {
    }

    /**
     * Kept under its own key, so it is read independently of the brightness getter.
     */
    override var last_brightness: Int
        get() = p.customData.safeGet("last_brightness")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("last_brightness", value)
        }
    override  var brightness: Int
        get() = p.customData.safeGet("brightness")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("brightness", value)
            // Reads back through the getter just after storing, so setting brightness to 70 leaves
            // both keys holding 70.
            last_brightness = brightness
        }
}
