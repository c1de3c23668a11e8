/*
 * Exposes four switch states of the wrapped Device as nullable Booleans. Each is stored under its
 * own customData key and reads null when that key is absent.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ISwitchProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class SwitchProperty<T>(p: Device) : ISwitchProperty<T> {
    private val switchDevice: Device = p

    /**
     * Property numbers are one higher than key numbers: sw1 reads and writes switch_0, sw2 uses
     * switch_1, and sw4 uses switch_3. Keep this offset when adding or renaming switches.
     */
    override var sw1: Boolean?
        get() = switchDevice.customData.safeGet("switch_0")?.asBoolean()
        set(value) {
            switchDevice.customData.safeAddProperty("switch_0", value)
        }

    override var sw2: Boolean?
        get() = switchDevice.customData.safeGet("switch_1")?.asBoolean()
        set(value) {
            switchDevice.customData.safeAddProperty("switch_1", value)
        }

    override var sw3: Boolean?
        get() = switchDevice.customData.safeGet("switch_2")?.asBoolean()
        set(value) {
            switchDevice.customData.safeAddProperty("switch_2", value)
        }

    override var sw4: Boolean?
        get() = switchDevice.customData.safeGet("switch_3")?.asBoolean()
        set(value) {
            switchDevice.customData.safeAddProperty("switch_3", value)
        }

    /**
     * Returns the wrapped Device itself, whose customData backs all four switches.
     */
    val p: Device
        get() = switchDevice

    override fun updateProperties(properties: List<T>) {
    }
}
