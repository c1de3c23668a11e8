/*
 * Declares Retrofit calls that link and unlink an account, read device states by natural ids, and
 * change a device's power, mode, target temperature and chart time range by device id. Every call
 * except login sends no-cache, so a cache must revalidate rather than hand back a stored device
 * state. Some endpoints appear twice with different return handling, which decides whether a
 * failing status throws or comes back as a Response.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.teplolux.LoginRequest
import com.valsavo.client.api.models.teplolux.SetTimeRangeRequest
import com.valsavo.client.api.models.teplolux.SetUpTemperatureRequest
import com.valsavo.client.api.models.teplolux.SwitchDeviceModeRequest
import com.valsavo.client.api.models.teplolux.SwitchDeviceStateRequest
import com.valsavo.client.database.dao.submodel.TeploluxState
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface TeploluxApi {

    @GET("v5/sst/devices")
    @Headers("Cache-Control: no-cache")
    suspend fun getDevices(
        @Query("natural_ids") natural_ids: String
    ): Response<List<TeploluxState>>

    /**
     * This is the only call here without the no-cache header.
     */
    @POST("v5/sst/link")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginRequest.Response>

    @DELETE("v5/sst/link")
    @Headers("Cache-Control: no-cache")
    suspend fun logout(): Response<Boolean>

    /**
     * This makes the same request as getDevices, but returning the list directly makes Retrofit
     * throw on a non-2xx status instead of handing back a Response.
     */
    @GET("v5/sst/devices")
    @Headers("Cache-Control: no-cache")
    suspend fun getDeviceState(@Query("natural_ids") ids: String): List<TeploluxState>

    /**
     * With no return type, the response body is discarded and a failing status throws.
     * toggleDeviceState sends the same request but returns the parsed state.
     */
    @Headers("Cache-Control: no-cache")
    @PUT("v5/sst/devices/{device_id}/power_on")
    suspend fun switchDeviceState(
        @Path("device_id") deviceIdV5: String,
        @Body deviceState: SwitchDeviceStateRequest
    )

    @Headers("Cache-Control: no-cache")
    @PATCH("v5/sst/devices/{device_id}/temperature")
    suspend fun setUpTemperature(
        @Path("device_id") deviceIdV5: String,
        @Body temperatureRequest: SetUpTemperatureRequest
    )

    @Headers("Cache-Control: no-cache")
    @PUT("v5/sst/devices/{device_id}/power_on")
    suspend fun toggleDeviceState(
        @Path("device_id") deviceIdV5: String,
        @Body deviceState: SwitchDeviceStateRequest
    ): Response<TeploluxState>

    @Headers("Cache-Control: no-cache")
    @PUT("v5/sst/devices/{device_id}/mode")
    suspend fun switchDeviceMode(
        @Path("device_id") deviceIdV5: String,
        @Body deviceState: SwitchDeviceModeRequest
    )

    @Headers("Cache-Control: no-cache")
    @PATCH("v5/sst/devices/{device_id}/chart_time_range")
    suspend fun setTimeRange(
        @Path("device_id") deviceIdV5: String,
        @Body timeRangeRequest: SetTimeRangeRequest
    ): Response<SetTimeRangeRequest.Response>
}
