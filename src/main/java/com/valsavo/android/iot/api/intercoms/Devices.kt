/*
 * Lists a home's IoT devices and edits per-device settings, each through an IOTApi extension that
 * forwards to the devices service. The three PATCH methods share one parameters path and differ
 * only in the query values they send: name, room and icon together, only is_favorite, or only
 * is_hidden. Every method returns the raw Response, leaving status checks to the caller.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.devices.IotDevice
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface Devices {
    /**
     * The default filter excludes devices whose model type equals Cameras::Device. The wrapper
     * never passes model_type_eq, so this exclusion always applies through IOTApi.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices")
    suspend fun getIotDevices(
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("q[model_type_not_eq]") model_type_eq: String = "Cameras::Device"
    ): Response<List<IotDevice>>

    /**
     * The new values go as query parameters rather than a body, so Retrofit URL-encodes them. All
     * three are non-null, so a call must supply name, room and icon together.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceParameters(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("name") name: String,
        @Query("room") room: String,
        @Query("icon") icon: String
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceFavorite(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_favorite") isFavorite: Boolean
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceVisibility(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_hidden") isHidden: Boolean
    ): Response<IotDevice>
}

suspend fun IOTApi.getIotDevices(
    houseId: String,
    page: Int = 1,
    perPage: Int = 25
): Response<List<IotDevice>> =
    devices.getIotDevices(houseId, page, perPage)

suspend fun IOTApi.updateDeviceParameters(
    houseId: String,
    deviceId: String,
    name: String,
    room: String,
    icon: String
): Response<IotDevice> =
    devices.updateDeviceParameters(houseId, deviceId, name, room, icon)

suspend fun IOTApi.updateDeviceFavorite(
    houseId: String,
    deviceId: String,
    isFavorite: Boolean
): Response<IotDevice> =
    devices.updateDeviceFavorite(houseId, deviceId, isFavorite)

suspend fun IOTApi.updateDeviceVisibility(
    houseId: String,
    deviceId: String,
    isHidden: Boolean
): Response<IotDevice> =
    devices.updateDeviceVisibility(houseId, deviceId, isHidden)
