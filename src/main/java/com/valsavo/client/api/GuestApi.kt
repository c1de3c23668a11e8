/*
 * Lists, updates and removes the guests of a house through v2 endpoints, keyed by a numeric house
 * id and the guest's phone number.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.GuestsResponse
import com.valsavo.client.model.pojo.GuestUpdateRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface GuestApi {

    /**
     * Retrofit URL-encodes the phone as a path segment; updates target the /extended sub-path.
     */
    @PUT("v2/houses/{houseId}/guests/{phone}/extended")
    suspend fun updateGuest(
        @Path("houseId") id: Long,
        @Path("phone") phone: String,
        @Body body: GuestUpdateRequest
    ): BaseResponse

    @DELETE("v2/houses/{houseId}/guests/{phone}")
    suspend fun deleteGuest(
        @Path("houseId") id: Long,
        @Path("phone") phone: String
    ): BaseResponse

    @GET("v2/houses/{id}/guests/")
    suspend fun getGuests(@Path("id") id: Long): GuestsResponse
}
