/*
 * Declares the properties and suspend operations a device implementation must provide: identity
 * and type, house and room placement, favorite and visibility flags, sync bookkeeping, a
 * DeviceView for display, and calls that persist the device.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceType

interface IDevice {

    var icon: String?
    var id: String?
    var type: String?
    var moduleName: String
    var state: String?
    val deviceMode: String
    var deviceType: DeviceType
    var customData: Map<String, Any>
    var houseId: Int
    var houseIdV5: String?
    var name: String
    val roomName: String

    val deviceClass: String?
    var globalPosition: Int

    var favorite: Boolean
    var favoritePosition: Int
    var online: Boolean?
    var hidden: Boolean
    var sync: Int
    var syncTime: Long
    var lastActivity: Int

    val groupId : String?
    val createdAt: String?
    val updatedAt: String?
    val deletedAt: String?

    var disabled: Boolean
    var naturalId: String
    var clickLocked: Boolean
    var deviceView: DeviceView

    ///Functions
    suspend fun updateInDb()
    /**
     * Like updateInDb, this is a suspend function, so it can only be called from a coroutine or
     * another suspend function.
     */
    suspend fun updateInDbAndCloud()
    suspend fun setRoomName(roomName: String?)
}
