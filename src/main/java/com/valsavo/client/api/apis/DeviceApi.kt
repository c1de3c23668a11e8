/*
 * Covers device work inside a house: listing, adding single or composite devices, editing,
 * deleting, hiding, state control, HomeKit QR download and preview upload. Listing, add, delete
 * and edit go to v6 paths and the rest to v5; paths with a leading slash replace the base URL's
 * path, while the others append to it. Only the two list calls return a decoded model and throw on
 * HTTP errors; the others return Response for the caller to inspect.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.api.models.DevicePatchBody
import com.valsavo.client.api.models.DeviceWithGroups
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.api.models.PreviewResp
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.api.models.State
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

@Keep
interface DeviceApi {
    /**
     * Asks for up to 500 devices in one page; this method never requests a second page.
     */
    @GET("/v6/houses/{houseId}/devices?per_page=500")
    suspend fun getHouseDevices(@Path("houseId") houseIdV5: String): DeviceWithGroups

    /**
     * Same listing, also including deleted devices.
     */
    @GET("/v6/houses/{houseId}/devices?per_page=500&include_deleted=true")
    suspend fun getHouseDevicesIncludeDeleted(@Path("houseId") houseIdV5: String): DeviceWithGroups

    @POST("/v6/houses/{houseId}/devices")
    suspend fun addDeviceRequest(
        @Path("houseId") houseIdV5: String,
        @Body deviceBody: DeviceAddBody
    ): Response<ServerDevice>

    /**
     * Posts all bodies in one request and gets back one list of ServerDevice.
     */
    @POST("/v6/houses/{houseId}/composite_devices")
    suspend fun addCompositeDevicesRequest(
        @Path("houseId") houseIdV5: String,
        @Body devicesBody: List<DeviceAddBody>
    ): Response<List<ServerDevice>>

    @PUT("v5/houses/{houseId}/devices/{device_id}/hidden")
    suspend fun setHidden(
        @Path("houseId") house: String,
        @Path("device_id") deviceIdV5: String?,
        @Body hidden: HiddenBody
    ): Response<BaseResponse>

    @GET("v5/houses/{houseId}/devices/{device_id}/homekit_qr")
    suspend fun getHomekit(
        @Path("houseId") houseIdV5: String,
        @Path("device_id") deviceIdV5: String
    ): Response<ResponseBody>

    /**
     * Sends the same request as getHomekit.
     */
    @GET("v5/houses/{houseId}/devices/{device_id}/homekit_qr")
    suspend fun getHomekitSingle(
        @Path("houseId") houseIdV5: String,
        @Path("device_id") deviceIdV5: String
    ): Response<ResponseBody>

    @DELETE("/v6/houses/{houseId}/devices/{device_id}")
    suspend fun deleteDevice(
        @Path("houseId") houseIdV5: String,
        @Path("device_id") deviceIdV5: String
    ): Response<BaseResponse>

    @PATCH("/v6/houses/{houseId}/devices/{device_id}")
    suspend fun editDevice(
        @Path("houseId") houseIdV5: String,
        @Path("device_id") deviceIdV5: String,
        @Body deviceBody: DevicePatchBody
    ): Response<BaseResponse>

    @PATCH("/v6/houses/{houseId}/composite_devices")
    suspend fun editCompositeDevice(
        @Path("houseId") houseIdV5: String,
        @Body deviceBody: List<DevicePatchBody>
    ): Response<List<BaseResponse>>

    @PATCH("/v5/houses/{houseId}/devices/{device_id}/state")
    suspend fun controlDevice(
        @Path("houseId") houseIdV5: String,
        @Path("device_id") deviceIdV5: String,
        @Body state: State
    ): Response<BaseResponse>

    @Multipart
    @POST("v5/houses/{house_id}/devices/{device_id}/preview")
    suspend fun savePreview(
        @Path("house_id") houseIdV5: String,
        @Path("device_id") deviceIdV5: String,
        @Part file: MultipartBody.Part
    ): Response<PreviewResp>
}
