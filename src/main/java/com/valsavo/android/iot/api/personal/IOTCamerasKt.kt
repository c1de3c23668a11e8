/*
 * Extension functions on IOTApi that forward camera listing, the WebRTC token fetch and parameter
 * updates positionally to its iotcameras member. The only defaults they add are page 1 and 25 per
 * page for the listing.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.IOTCameraEntity
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response

/**
 * No model type argument is passed, so the listing filter is whatever default getCameras declares.
 */
suspend fun IOTApi.getIOTCameras(houseId: String, page: Int = 1, perPage: Int = 25): Response<List<IOTCameraEntity>> =
    iotcameras.getCameras(houseId, page, perPage)

suspend fun IOTApi.getCameraWebRtcToken(houseId: String, id: String): Response<WebRtcToken> =
    iotcameras.getCameraWebRtcToken(houseId, id)

/**
 * Arguments go by position, so swapping houseId and deviceId, which are both strings, would still
 * compile without any warning.
 */
suspend fun IOTApi.updateIOTCamerasName(houseId: String, deviceId: String, name: String): Response<IotDevice> =
    iotcameras.updateDeviceName(houseId, deviceId, name)

suspend fun IOTApi.updateIOTCameraPosition(
    houseId: String, deviceId: String, deviceOrderRequestBody: DeviceOrderRequestBody
): Response<IotDevice> =
    iotcameras.updateDevicePositions(houseId, deviceId, deviceOrderRequestBody)

suspend fun IOTApi.updateIOTCamerasFavorite(houseId: String, deviceId: String, isFavorite: Boolean): Response<IotDevice> =
    iotcameras.updateDeviceFavorite(houseId, deviceId, isFavorite)

suspend fun IOTApi.updateIOTCameraRoom(houseId: String, deviceId: String, room: String): Response<IotDevice> =
    iotcameras.updateDeviceRoom(houseId, deviceId, room)

/**
 * As in every wrapper here, the Response is returned as is, leaving status checks to the caller.
 */
suspend fun IOTApi.updateIOTCamerasVisibility(
    houseId: String,
    deviceId: String,
    isHidden: Boolean
): Response<IotDevice> =
    iotcameras.updateDeviceVisibility(houseId, deviceId, isHidden)
