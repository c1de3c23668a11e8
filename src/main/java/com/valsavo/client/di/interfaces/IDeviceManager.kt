/*
 * Declares lookups that resolve Wi-Fi devices by natural id, either local or remote, and that find
 * RF master devices. Single-device lookups return nullable results, and getRf868MasterDeviceFromId
 * takes an Int id instead of a String.
 */
package com.valsavo.client.di.interfaces

import com.valsavo.client.base.devices.wifi.model.WifiDevice

interface IDeviceManager {
    fun getLocalWifiDevice(naturalId: String?): WifiDevice?
    fun getRemoteWifiDevice(naturalId: String?): WifiDevice?
    fun getDeviceByNaturalId(naturalId: String?): WifiDevice?
    fun getRf868MasterDeviceFromId(naturalId: Int): WifiDevice?
    fun getDevices(natural_ids: List<String>): List<WifiDevice>
    fun getRfMasterDevice(): WifiDevice?
    fun getRf868MasterDevice(): WifiDevice?
    fun getAllOnlineRf868MasterDevices():MutableList<WifiDevice>
    fun hasOnlineRf868Master(): Boolean
    fun hasLocalConnection(naturalId: String): Boolean
}
