/*
 * Declares the Retrofit endpoints for Teplolux devices under the sst path: a link call that logs
 * in, a call that unlinks, a device list fetch, and four writes aimed at a single device. Every
 * call takes the authorization value as an explicit header argument. Each returns an RxJava Single
 * wrapping a Retrofit Response, so HTTP error statuses arrive as ordinary emissions that callers
 * must check with isSuccessful rather than as errors.
 */
package com.valsavo.client.retrofit.Api

import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.model.pojo.LoginRequest
import com.valsavo.client.model.pojo.SetTimeRangeRequest
import com.valsavo.client.model.pojo.SetUpTemperatureRequest
import com.valsavo.client.model.pojo.SwitchDeviceModeRequest
import com.valsavo.client.model.pojo.SwitchDeviceStateRequest

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TeploluxApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL, while the other endpoints here are relative and append to it. All
     * requested ids travel in the one natural_ids query value, so the caller must join them
     * beforehand.
     */
    @GET("/sst/devices")
    @Headers("Cache-Control: no-cache")
    fun getDevices(
        @Header("Authorization") auth: String,
        @Query("natural_ids") ids: String
    ): Single<Response<List<TeploluxDevice>>>

    /**
     * Unlike the other calls, this one sends no Cache-Control header; its LoginRequest body is
     * serialized by the Retrofit converter.
     */
    @POST("sst/link")
    fun login(
        @Header("Authorization") authentication: String,
        @Body loginRequest: LoginRequest
    ): Single<Response<LoginRequest.Response>>

    @DELETE("sst/link")
    @Headers("Cache-Control: no-cache")
    fun logout(
        @Header("Authorization") token: String
    ): Single<Response<Boolean>>

    /**
     * Retrofit URL-encodes deviceId into the path. This call answers with
     * SetTimeRangeRequest.Response, while the three device writes below answer with a
     * TeploluxDevice body.
     */
    @PATCH("sst/devices/{device_id}/chart_time_range")
    @Headers("Cache-Control: no-cache")
    fun setTimeRange(
        @Header("Authorization") token: String,
        @Path("device_id") deviceId: String,
        @Body timeRangeRequest: SetTimeRangeRequest
    ): Single<Response<SetTimeRangeRequest.Response>>

    @PATCH("sst/devices/{device_id}/temperature")
    @Headers("Cache-Control: no-cache")
    fun setUpTemperature(
        @Header("Authorization") token: String,
        @Path("device_id") deviceId: String,
        @Body temperatureRequest: SetUpTemperatureRequest
    ): Single<Response<TeploluxDevice>>

    @PUT("sst/devices/{device_id}/mode")
    @Headers("Cache-Control: no-cache")
    fun switchDeviceMode(
        @Header("Authorization") token: String,
        @Path("device_id") deviceId: String,
        @Body deviceState: SwitchDeviceModeRequest
    ): Single<Response<TeploluxDevice>>

    @PUT("sst/devices/{device_id}/power_on")
    @Headers("Cache-Control: no-cache")
    fun switchDeviceState(
        @Header("Authorization") token: String,
        @Path("device_id") deviceId: String,
        @Body deviceState: SwitchDeviceStateRequest
    ): Single<Response<TeploluxDevice>>
}
