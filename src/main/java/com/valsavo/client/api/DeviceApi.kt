/*
 * Asks a device on the local network for its firmware type, addressing it directly by IP over
 * plain HTTP.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

@Keep
interface DeviceApi {

    @Headers("Cache-Control: no-cache")
    @GET("http://{deviceIp}/fota")
    suspend fun getDeviceFirmwareType(@Path("deviceIp") deviceIp: String): String

}
