/*
 * Exposes eight relay channel states of the wrapped Device as nullable Booleans, each backed by
 * its own customData key. Setting one channel writes only that key, and no channel has a default,
 * so a missing key reads as null.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IRelayProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class RelayProperty<T>(p: Device) : IRelayProperty<T> {
    private val relayDevice: Device = p

    /**
     * Property index matches key index: ch0 uses relay_ch_0, and so on through ch7 using
     * relay_ch_7, so channel n is found under relay_ch_n.
     */
    override var ch0: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_0")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_0", value)
        }

    override var ch1: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_1")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_1", value)
        }

    override var ch2: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_2")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_2", value)
        }

    override var ch3: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_3")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_3", value)
        }

    override var ch4: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_4")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_4", value)
        }

    override var ch5: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_5")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_5", value)
        }

    override var ch6: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_6")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_6", value)
        }

    override var ch7: Boolean?
        get() = relayDevice.customData.safeGet("relay_ch_7")?.asBoolean()
        set(value) {
            relayDevice.customData.safeAddProperty("relay_ch_7", value)
        }

    /**
     * Returns the same Device passed to the constructor, giving callers the object whose
     * customData these properties read and write.
     */
    val p: Device
        get() = relayDevice

    override fun updateProperties(properties: List<T>) {
    }
}
