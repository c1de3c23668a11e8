package com.valsavo.client.modules.devices.wifi.localModels.devices

/**
 * An RF code of a sensor bound to a Wi-Fi device: the device id sits from bit 4 up and the low
 * bits carry the event flags (RfDeviceEntity builds codes as (id shl 4) plus flags such as 8, 2,
 * 4, 1 or the event index of the sensor type).
 */
open class RfDevice(var rf: Int) {

    /** Sets or clears the flag bits of mask in rf. */
    fun setBit(mask: Int, value: Boolean) {
        rf = withBit(mask, value)
    }

    /** rf with the flag bits of mask set or cleared; rf itself is left as it is. */
    fun withBit(mask: Int, value: Boolean): Int = if (value) rf or mask else rf and mask.inv()
}
