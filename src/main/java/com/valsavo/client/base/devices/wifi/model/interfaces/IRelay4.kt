/*
 * Adds a fourth relay's power flag and its index-3 key to IRelay3.
 */
package com.valsavo.client.base.devices.wifi.model.interfaces

interface IRelay4 : IRelay3 {
    val isPowerRelay4: Boolean

    companion object {
        const val RELAY_ON3 = "relay:on[3]"
    }
}
