/*
 * Looks up the firmware version available for a device type on the server. Downloads a firmware
 * file by device type, version and firmware type. Sends a request body straight to a device by IP.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import com.valsavo.client.api.models.FirmwareVersionResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface FirmwareApi {

    /**
     * no-cache makes any HTTP cache revalidate instead of answering with a stored version.
     */
    @GET("/firmware/{deviceType}")
    @Headers("Cache-Control: no-cache")
    suspend fun getDeviceFirmwareVersion(@Path("deviceType") deviceType: String): FirmwareVersionResponse

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path;
     * /firmware resolves from the host root.
     */
    @GET("files/firmware/{deviceType}/{firmwareVersion}/{firmwareType}")
    @Headers("Cache-Control: no-cache")
    suspend fun downloadFirmware(@Path("deviceType") deviceType: String,
                                 @Path("firmwareVersion") firmwareVersion: String,
                                 @Path("firmwareType") firmwareType: String): ResponseBody

    // LOCAL request
    @PUT("http://{deviceIp}/{firmwareType}")
    @Headers("Cache-Control: no-cache")
    suspend fun uploadFirmwareToDevice(@Path("deviceIp") deviceIp: String,
                                 @Path("firmwareType") firmwareType: String, @Body body: RequestBody)

}
