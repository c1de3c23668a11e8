/*
 * Retrofit declarations for listing a home's camera devices and changing one device's favorite
 * flag, name or visibility. The three update methods send a PATCH to the same parameters endpoint.
 * Each one carries a single query parameter and returns the updated IotDevice inside a Response.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.intercoms.entity.IOTCameraEntity
import com.valsavo.android.iot.api.intercoms.entity.devices.IotDevice
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface IOTCameras {

    /**
     * Lists devices page by page. It asks for 25 per page and filters on model_type_eq, which
     * defaults to Cameras::Device, so that only camera models are requested unless the caller
     * overrides the filter.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices")
    suspend fun getCameras(
        @retrofit2.http.Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("q[model_type_eq]") model_type_eq: String = "Cameras::Device"
    ): Response<List<IOTCameraEntity>>

    /**
     * The value is sent as a query parameter and there is no request body. For example, true is
     * sent as is_favorite=true.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceFavorite(
        @retrofit2.http.Path("home_id") houseId: String,
        @retrofit2.http.Path("device_id") deviceId: String,
        @Query("is_favorite") isFavorite: Boolean
    ): Response<IotDevice>

    /**
     * This uses the same endpoint as the favorite update, but sends only the name parameter.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceName(
        @retrofit2.http.Path("home_id") houseId: String,
        @retrofit2.http.Path("device_id") deviceId: String,
        @Query("name") name: String
    ): Response<IotDevice>

    /**
     * This uses the same endpoint as the favorite update, but sends only the is_hidden parameter.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceVisibility(
        @retrofit2.http.Path("home_id") houseId: String,
        @retrofit2.http.Path("device_id") deviceId: String,
        @Query("is_hidden") isHidden: Boolean
    ): Response<IotDevice>
}
