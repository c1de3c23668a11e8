/*
 * Looks up firmware versions by device type and downloads firmware files, all with no-cache, so no
 * cache reuses a stored reply without revalidating.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.firmware.FirmwareSingleVersionResponse
import com.valsavo.client.api.models.firmware.FirmwareVersionsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

@Keep
interface FirmwareApi {
    /**
     * This relative path appends to the base URL's path. The returned body throws on HTTP errors
     * and must be read and closed by the caller.
     */
    @Headers("Cache-Control: no-cache")
    @GET("files/firmware/{deviceType}/{firmwareVersion}/{firmwareType}")
    suspend fun downloadFirmware(
        @Path("deviceType") deviceType: String,
        @Path("firmwareVersion") firmwareVersion: String,
        @Path("firmwareType") firmwareType: String
    ): ResponseBody

    @Headers("Cache-Control: no-cache")
    @GET("/firmware/{deviceType}")
    suspend fun getDeviceFirmwareVersion(
        @Path("deviceType") deviceType: String
    ): FirmwareSingleVersionResponse

    @Headers("Cache-Control: no-cache")
    @GET("/firmware")
    suspend fun getDevicesFirmwareVersions(): Response<List<FirmwareVersionsResponse>>
}
