/*
 * Keeps a device's humidity reading as a Float and a nullable humidityFailure flag in its
 * customData.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asFloat
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class HumidityProperty<T> constructor(
    val p: Device
) : IHumidityProperty<T> {
    override fun updateProperties(properties: List<T>) {
    }

    override var humidityFailure: Boolean?
        get() = p.customData.safeGet("humidityFailure")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("humidityFailure", value)
        }
    /**
     * A missing key reads as 0f, so a stored 0 and an absent value look the same.
     */
    override var humidity: Float
        get() = p.customData.safeGet("humidity")?.asFloat() ?: 0f
        set(value) {
            // The Float is handed to safeAddProperty as is; reading it back goes through asFloat.
            p.customData.safeAddProperty("humidity", value)
        }
}
