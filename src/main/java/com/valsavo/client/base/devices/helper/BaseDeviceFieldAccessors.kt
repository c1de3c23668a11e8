/*
 * Plain get and set functions for device fields, so callers can use call syntax on a nullable
 * IBaseDevice. Each function hands its work to the matching extension property, and that property
 * decides what a null device gives. A few fields also come as top-level functions that take the
 * device as a parameter. At the end, two properties run the other way and wrap functions.
 */
package com.valsavo.client.base.devices.helper

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.Device

/**
 * The accessor form (getName(), setFavorite(...), getDeviceType(device)) of the extension
 * properties in BaseDeviceFieldHelper, which is how many callers read and write those fields.
 * Each one reads or writes the property of the same name.
 */

fun IBaseDevice?.getDeviceType(): DeviceType = deviceType

/**
 * The extension form and this parameter form both compile to a static method taking one
 * IBaseDevice, so this one needs its own JVM name. The same holds for deviceModeOf and roomNameOf
 * below.
 */
@JvmName("deviceTypeOf")
fun getDeviceType(device: IBaseDevice?): DeviceType = device.deviceType

fun IBaseDevice?.getDeviceMode(): String = deviceMode

@JvmName("deviceModeOf")
fun getDeviceMode(device: IBaseDevice?): String = device.deviceMode

fun IBaseDevice?.getRoomName(): String = roomName

@JvmName("roomNameOf")
fun getRoomName(device: IBaseDevice?): String = device.roomName

fun IBaseDevice?.getNaturalId(): String = naturalId

fun IBaseDevice?.getName(): String = name

/**
 * The setters take a nullable receiver too, so a write on a null device reaches the property's
 * setter and is not stopped here.
 */
fun IBaseDevice?.setName(value: String) {
    name = value
}

fun IBaseDevice?.getId(): String? = id

fun IBaseDevice?.getLocalCCId(): String? = localCCId

fun IBaseDevice?.getDeviceView(): DeviceView = deviceView

fun IBaseDevice?.getModuleName(): String = moduleName

fun IBaseDevice?.getModelName(): String = modelName

fun IBaseDevice?.getDisabled(): Boolean? = disabled

fun IBaseDevice?.getGroupId(): String? = groupId

fun IBaseDevice?.getFavorite(): Boolean = favorite

fun IBaseDevice?.setFavorite(value: Boolean) {
    favorite = value
}

fun IBaseDevice?.getHidden(): Boolean = hidden

fun IBaseDevice?.setHidden(value: Boolean) {
    hidden = value
}

fun IBaseDevice?.getHouseId(): Int = houseId

fun IBaseDevice?.getHouseIdV5(): String? = houseIdV5

fun IBaseDevice?.getDeviceClass(): String? = deviceClass

fun IBaseDevice?.getIcon(): String? = icon

fun IBaseDevice?.setIcon(value: String?) {
    icon = value
}

fun IBaseDevice?.getLastActivity(): Int = lastActivity

fun IBaseDevice?.getGlobalPosition(): Int = globalPosition

fun IBaseDevice?.setOnline(value: Boolean?) {
    online = value
}

fun IBaseDevice?.setUpdatedAt(value: String?) {
    updatedAt = value
}

fun IBaseDevice?.setSyncTime(value: Long) {
    syncTime = value
}

/**
 * Property form of getDevice().
 */
val IBaseDevice?.device: Device?
    @JvmName("deviceOf") get() = getDevice()

/**
 * Property form of getHubForBallValveInteractionsWithWirelessSensors().
 */
val IBaseDevice?.hubForBallValveInteractionsWithWirelessSensors
    /**
     * Both getters carry short JVM names, so Java calls them as deviceOf and hubForBallValveOf.
     * The type of this property is inferred from the function it wraps.
     */
    @JvmName("hubForBallValveOf") get() = getHubForBallValveInteractionsWithWirelessSensors()
