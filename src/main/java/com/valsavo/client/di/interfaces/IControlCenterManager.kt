/*
 * Declares the contract for a control center manager. It exposes addresses, the project's id and
 * devices, and a connector, and it accepts calls to sync projects, add devices and send
 * properties. The availability check and Wi-Fi device addition are suspend calls, so callers must
 * run them inside a coroutine.
 */
package com.valsavo.client.di.interfaces

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.libnetjv.wrapers.AccountProjectInfo
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import valsavo.tag.homebuilder.AddRfDeviceByType

interface IControlCenterManager {
    val serverIp: String?
    val localIpAddress: String?
    val projectLongId: String
    val projectDevices: List<IBaseDevice>
    val connector: IConnector

    suspend fun controllerAvailable(): Boolean
    fun supportSaveDimmer(): Boolean
    fun addRfDeviceByType(device: AddRfDeviceByType?)
    fun synchronizeProjects(info: List<AccountProjectInfo?>)
    fun sendProperty(deviceID: String?, propertyControllerList: PropertyControllerList?)
    suspend fun addWiFiDevice(wifiEntity: WifiDeviceEntity)
    fun noConnectionLongTime(): Boolean
    fun clearRemovedController()


}
