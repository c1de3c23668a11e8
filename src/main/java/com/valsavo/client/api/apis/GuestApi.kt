/*
 * Handles house membership: accepting an invite token, leaving a house, and listing, updating and
 * deleting its guests. Each call returns Response, so HTTP errors come back as status codes rather
 * than exceptions.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.TokenBody
import com.valsavo.client.api.models.guest.Guest
import com.valsavo.client.model.pojo.GuestUpdateRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface GuestApi {
    /**
     * The reply body stays raw; the caller parses it and must close it.
     */
    @POST("/v6/invites/accept/")
    suspend fun joinHouse(@Body token: TokenBody): Response<ResponseBody>

    @POST("/v5/houses/{houseId}/leave")
    suspend fun leaveHouse(@Path("houseId") houseIdV5: String): Response<BaseResponse>

    @GET("/v5/houses/{houseId}/guests")
    suspend fun getGuests(@Path("houseId") houseIdV5: String): Response<List<Guest>>

    /**
     * Without a leading slash, this path appends to the base URL's path, unlike the paths in
     * leaveHouse and getGuests.
     */
    @PUT("v5/houses/{houseId}/guests/{guests_id}/extended")
    suspend fun updateGuest(
        @Path("houseId") houseIdV5: String,
        @Path("guests_id") guests_id: String,
        @Body body: GuestUpdateRequest
    ): Response<BaseResponse>

    @DELETE("v5/houses/{houseId}/guests/{guests_id}")
    suspend fun deleteGuest(
        @Path("houseId") houseIdV5: String,
        @Path("guests_id") guests_id: String
    ): Response<BaseResponse>
}
