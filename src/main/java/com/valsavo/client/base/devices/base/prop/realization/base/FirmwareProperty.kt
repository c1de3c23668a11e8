/*
 * Exposes the firmware build, month, number, year and isDev fields of a device as nullable values
 * kept in its customData, plus a build threshold constant. No defaults are applied, so any field
 * not yet stored reads as null.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IFirmwareProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class FirmwareProperty<T> constructor(
    val p: Device
) : IFirmwareProperty<T> {

    companion object {
        /**
         * Compile-time build threshold on the companion, readable as
         * FirmwareProperty.MIN_VERSION_BUILD_SUPPORT_INVERT_AND_MANUAL_CALIBRATION without an
         * instance.
         */
        const val MIN_VERSION_BUILD_SUPPORT_INVERT_AND_MANUAL_CALIBRATION = 37889
    }

    override fun updateProperties(properties: List<T>) {
    }

    /**
     * Null when absent, so a comparison against the threshold needs a null check first.
     */
    override var build: Int?
        get() = p.customData.safeGet("build")?.asInt()
        set(value) {
            p.customData.safeAddProperty("build", value)
        }
    override var month: Int?
        get() = p.customData.safeGet("month")?.asInt()
        set(value) {
            p.customData.safeAddProperty("month", value)
        }
    override var number: Int?
        get() = p.customData.safeGet("number")?.asInt()
        set(value) {
            p.customData.safeAddProperty("number", value)
        }
    override var year: Int?
        get() = p.customData.safeGet("year")?.asInt()
        set(value) {
            p.customData.safeAddProperty("year", value)
        }
    override var isDev: Boolean?
        get() = p.customData.safeGet("isDev")?.asBoolean()
        set(value) {
            p.customData.safeAddProperty("isDev", value)
        }

}
