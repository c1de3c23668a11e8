/*
 * Exposes the roller panel status of the wrapped Device as an integer read from and written to
 * customData under roller_panel_st. It returns 0 when the key is absent or does not convert, and
 * the numeric codes are not interpreted here.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IRollerSwitchProperty
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class RollerSwitchProperty<T>(p: Device) : IRollerSwitchProperty<T> {
    private val rollerSwitchDevice: Device = p

    override var statusRollerSwitch: Int
        get() = rollerSwitchDevice.customData.safeGet("roller_panel_st")?.asInt() ?: 0
        set(value) {
            rollerSwitchDevice.customData.safeAddProperty("roller_panel_st", value)
        }

    val p: Device
        get() = rollerSwitchDevice

    override fun updateProperties(properties: List<T>) {
    }
}
