/*
 * Extensions on IOTApi that pass camera listing and device parameter updates to the IOTCameras
 * service.
 */
@file:JvmName("IOTCamerasKt")

package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi

/**
 * The model_type_eq parameter is not exposed here, so this call always uses the camera filter set
 * as the interface default.
 */
suspend fun IOTApi.getIOTCameras(houseId: String, page: Int = 1, perPage: Int = 25) =
    iotcameras.getCameras(houseId, page, perPage)

suspend fun IOTApi.updateIOTCamerasFavorite(houseId: String, deviceId: String, isFavorite: Boolean) =
    iotcameras.updateDeviceFavorite(houseId, deviceId, isFavorite)

suspend fun IOTApi.updateIOTCamerasName(houseId: String, deviceId: String, name: String) =
    iotcameras.updateDeviceName(houseId, deviceId, name)

suspend fun IOTApi.updateIOTCamerasVisibility(houseId: String, deviceId: String, isHidden: Boolean) =
    iotcameras.updateDeviceVisibility(houseId, deviceId, isHidden)
