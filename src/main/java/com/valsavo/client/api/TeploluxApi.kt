/*
 * Retrofit interface for device control under v5/sst. It lists devices by natural_ids, switches
 * power and mode, sets temperature and the chart time range, and POSTs or DELETEs on v5/sst/link.
 * Calls mix RxJava Single and coroutine suspend styles, so callers must use the matching one.
 * Every call except login sends a no-cache header.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.valsavo.client.api.models.TeploluxState
import com.valsavo.client.api.models.teplolux.LoginRequest
import com.valsavo.client.api.models.teplolux.SetTimeRangeRequest
import com.valsavo.client.api.models.teplolux.SetUpTemperatureRequest
import com.valsavo.client.api.models.teplolux.SwitchDeviceModeRequest
import com.valsavo.client.api.models.teplolux.SwitchDeviceStateRequest
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice

import io.reactivex.Single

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

    /**
     * Nothing is sent until the Single is subscribed. The natural_ids value is passed as one
     * string, so any joining of several ids is up to the caller.
     */
    @Headers(CACHE_CONTROL_KEY_VALUE)
    @GET("v5/sst/devices")
    fun getDevices(@Query("natural_ids") ids: String): Single<Response<List<TeploluxDevice>>>

    /**
     * This is the same PUT as switchDeviceState, but it parses the body as a TeploluxDevice and
     * returns it inside a Response.
     */
    @Headers(CACHE_CONTROL_KEY_VALUE)
    @PUT("v5/sst/devices/{device_id}/power_on")
    suspend fun toggleDeviceState(
        @Path("device_id") deviceId: String,
        @Body deviceState: SwitchDeviceStateRequest
    ): Response<TeploluxDevice>

    /**
     * With no return type, the body is discarded and a non-2xx status is thrown instead of
     * returned.
     */
    @Headers(CACHE_CONTROL_KEY_VALUE)
    @PUT("v5/sst/devices/{device_id}/power_on")
    suspend fun switchDeviceState(
        @Path("device_id") deviceId: String,
        @Body deviceState: SwitchDeviceStateRequest
    )

    @Headers(CACHE_CONTROL_KEY_VALUE)
    @PATCH("v5/sst/devices/{device_id}/chart_time_range")
    fun setTimeRange(
        @Path("device_id") deviceId: String,
        @Body timeRangeRequest: SetTimeRangeRequest
    ): Single<Response<SetTimeRangeRequest.Response>>

    @Headers(CACHE_CONTROL_KEY_VALUE)
    @PATCH("v5/sst/devices/{device_id}/temperature")
    suspend fun setUpTemperature(
        @Path("device_id") deviceId: String,
        @Body temperatureRequest: SetUpTemperatureRequest
    )

    @Headers(CACHE_CONTROL_KEY_VALUE)
    @PUT("v5/sst/devices/{device_id}/mode")
    suspend fun switchDeviceMode(
        @Path("device_id") deviceId: String,
        @Body deviceState: SwitchDeviceModeRequest
    )

    /**
     * This is the same GET as getDevices, but it suspends, parses the body straight into
     * TeploluxState and throws on an error status.
     */
    @Headers(CACHE_CONTROL_KEY_VALUE)
    @GET("v5/sst/devices")
    suspend fun getDeviceState(@Query("natural_ids") ids: String): List<TeploluxState>

    /**
     * This is the only call here without the no-cache header.
     */
    @POST("v5/sst/link")
    fun login(@Body loginRequest: LoginRequest): Single<Response<LoginRequest.Response>>

    @DELETE("v5/sst/link")
    @Headers(CACHE_CONTROL_KEY_VALUE)
    fun logout(): Single<Response<Boolean>>

    companion object {
        // This must stay a compile-time constant, because annotation arguments such as @Headers
        // accept only constants.
        private const val CACHE_CONTROL_KEY_VALUE: String =
            "Cache-Control: no-cache"
    }
}
