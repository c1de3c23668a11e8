/*
 * Contract for devices that expose a third relay's power flag, with its state key at index 2.
 */
package com.valsavo.client.base.devices.wifi.model.interfaces

interface IRelay3 {
    val isPowerRelay3: Boolean

    companion object {
        const val RELAY_ON2 = "relay:on[2]"
    }
}
