/*
 * Extension functions on IOTApi that forward device listing, event-log paging and per-device
 * updates to its devices member, passing each argument by name and unchanged. They keep no state
 * of their own, so they can be called in any order. Each returns the raw Retrofit Response, so
 * callers check the status code and body themselves.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.devices.DeviceEvent
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response

/**
 * Personal API
 */
suspend fun IOTApi.getIotDevices(
    houseId: String,
    page: Int = 1,
    perPage: Int = 25
): Response<List<IotDevice>> = devices.getIotDevices(houseId, page, perPage)

/**
 * Defaults fetch page 1 with 50 events, twice the 25 of the device list. createdAtLt and
 * createdAtGt stay null when omitted and are passed on as null.
 */
suspend fun IOTApi.getDeviceEventLog(
    houseId: String,
    deviceId: String,
    page: Int = 1,
    perPage: Int = 50,
    createdAtLt: String? = null,
    createdAtGt: String? = null,
): Response<List<DeviceEvent>> = devices.getDeviceEventLog(
    houseId = houseId,
    deviceId = deviceId,
    page = page,
    perPage = perPage,
    createdAtLt = createdAtLt,
    createdAtGt = createdAtGt
)

suspend fun IOTApi.updateDeviceFavorite(
    houseId: String,
    deviceId: String,
    isFavorite: Boolean,
): Response<IotDevice> = devices.updateDeviceFavorite(
    houseId = houseId,
    deviceId = deviceId,
    isFavorite = isFavorite
)

suspend fun IOTApi.updateDeviceRoom(
    houseId: String,
    deviceId: String,
    room: String,
): Response<IotDevice> = devices.updateDeviceRoom(
    houseId = houseId,
    deviceId = deviceId,
    room = room
)

suspend fun IOTApi.updateDeviceVisibility(
    houseId: String,
    deviceId: String,
    isHidden: Boolean,
): Response<IotDevice> = devices.updateDeviceVisibility(
    houseId = houseId,
    deviceId = deviceId,
    isHidden = isHidden
)

/**
 * Name, room and icon are all required non-null strings here, so a caller changing only one of
 * them must still supply the current values of the other two.
 */
suspend fun IOTApi.updateDeviceParameters(
    houseId: String,
    deviceId: String,
    name: String,
    room: String,
    icon: String,
): Response<IotDevice> = devices.updateDeviceParameters(
    houseId = houseId,
    deviceId = deviceId,
    name = name,
    room = room,
    icon = icon
)

suspend fun IOTApi.updateDevicePositions(
    houseId: String,
    deviceId: String,
    deviceOrderRequestBody: DeviceOrderRequestBody,
): Response<IotDevice> = devices.updateDevicePositions(
    houseId = houseId,
    deviceId = deviceId,
    deviceOrderRequestBody = deviceOrderRequestBody
)
