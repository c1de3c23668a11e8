/*
 * Maps a device's light level, light failure flag and light unit onto keys in the wrapped Device's
 * customData, converting each value on read and falling back to a default when a key is absent or
 * does not convert.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class LightProperty<T>(p: Device) : ILightProperty<T> {
    private val lightDevice: Device = p

    override var light: Int
        get() = lightDevice.customData.safeGet("light")?.asInt() ?: 0
        set(value) {
            lightDevice.customData.safeAddProperty("light", value)
        }
    override var lightFailure: Boolean?
        get() = lightDevice.customData.safeGet("lightFailure")?.asBoolean()
        set(value) {
            lightDevice.customData.safeAddProperty("lightFailure", value)
        }
    /**
     * Reading tries lightUnit, then the generic unit key, then lux. The setter writes only
     * lightUnit, so after setting lm that value is returned even if unit still holds something
     * else.
     */
    override var lightUnit: String
        get() = lightDevice.customData.safeGet("lightUnit")?.asString()
            ?: lightDevice.customData.safeGet("unit")?.asString()
            ?: "lux"
        set(value) {
            lightDevice.customData.safeAddProperty("lightUnit", value)
        }
    val p: Device
        get() = lightDevice

    override fun updateProperties(properties: List<T>) {
    }
}
