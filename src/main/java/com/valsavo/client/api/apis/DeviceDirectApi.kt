/*
 * Talks straight to a device at its local IP over plain HTTP, and the full URLs override the
 * Retrofit base URL. Both calls send Cache-Control no-cache, so a stored reply from a device is
 * not reused without revalidation.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface DeviceDirectApi {
    @Headers("Cache-Control: no-cache")
    @GET("http://{deviceIp}/fota")
    suspend fun getDeviceFirmwareType(
        @Path("deviceIp") deviceIp: String
    ): String

    @Headers("Cache-Control: no-cache")
    @PUT("http://{deviceIp}/{firmwareType}")
    suspend fun uploadFirmwareToDevice(
        @Path("deviceIp") deviceIp: String,
        @Path("firmwareType") firmwareType: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
