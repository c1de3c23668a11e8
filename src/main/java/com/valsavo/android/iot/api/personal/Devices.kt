/*
 * Declares Retrofit calls for one home's IoT devices: a paged device list, a device's paged event
 * log, and PATCHes of device parameters. All five PATCHes target the same parameters URL and
 * differ only in the fields they send. Positions go as a JSON body, the others as query values.
 * Every call wraps its result in a Response, so the caller checks the status. The leading slash on
 * each path makes Retrofit resolve it from the host root.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.devices.DeviceEvent
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface Devices {

    /**
     * Retrofit leaves out a query parameter whose value is null, so either time bound can be
     * omitted to leave that side open.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{device_id}/events")
    suspend fun getDeviceEventLog(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 50,
        @Query("created_at_lt") createdAtLt: String?,
        @Query("created_at_gt") createdAtGt: String?,
    ): Response<List<DeviceEvent>>

    /**
     * The last argument is sent under q[model_type_not_eq] and defaults to "Cameras::Device".
     */
    @GET("/api/personal/v1/homes/{home_id}/devices")
    suspend fun getIotDevices(
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("q[model_type_not_eq]") model_type_eq: String = "Cameras::Device"
    ): Response<List<IotDevice>>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceFavorite(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_favorite") isFavorite: Boolean
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceParameters(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("name") name: String,
        @Query("room") room: String,
        @Query("icon") icon: String
    ): Response<IotDevice>

    /**
     * The only parameters PATCH that sends a request body instead of query values.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDevicePositions(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Body deviceOrderRequestBody: DeviceOrderRequestBody
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceRoom(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("room") room: String,
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceVisibility(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_hidden") isHidden: Boolean,
    ): Response<IotDevice>
}
