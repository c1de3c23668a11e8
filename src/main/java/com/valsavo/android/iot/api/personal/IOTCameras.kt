/*
 * Retrofit interface for the camera devices of a home: a filtered device listing, a WebRTC token
 * fetch, and several PATCH calls that all hit the same parameters endpoint of a device. Each
 * parameter update sends a single query value, except the position update, which sends a request
 * body.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.IOTCameraEntity
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface IOTCameras {
    /**
     * The q[model_type_eq] query defaults to Cameras::Device, so by default the device listing is
     * narrowed to that model type. A caller passing another value can list other types through the
     * same call.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices")
    suspend fun getCameras(
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("q[model_type_eq]") model_type_eq: String = "Cameras::Device"
    ): Response<List<IOTCameraEntity>>

    /**
     * The favorite, name, room and visibility updates differ only in which query parameter they
     * set on this endpoint.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceFavorite(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_favorite") isFavorite: Boolean
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceName(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("name") name: String
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceRoom(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("room") room: String
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceVisibility(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_hidden") isHidden: Boolean
    ): Response<IotDevice>

    /**
     * This uses the same parameters endpoint, but the position data travels as a serialized body
     * instead of as query values.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDevicePositions(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Body deviceOrderRequestBody: DeviceOrderRequestBody
    ): Response<IotDevice>

    @GET("/api/personal/v1/homes/{home_id}/devices/{device_id}/webrtc_token")
    suspend fun getCameraWebRtcToken(
        @Path("home_id") houseId: String,
        @Path("device_id") id: String,
    ): Response<WebRtcToken>
}
