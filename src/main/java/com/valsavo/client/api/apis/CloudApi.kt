/*
 * Manages the notification phone numbers of a house: add, confirm, delete and list, all under one
 * phones collection keyed by house id. Every call returns Response, so HTTP errors arrive as
 * status codes for the caller to check instead of as exceptions.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.PhoneAddRequest
import com.valsavo.client.api.models.PhoneConfirmRequest
import com.valsavo.client.api.models.PhoneResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface CloudApi {
    /**
     * These paths lack a leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it.
     */
    @POST("v5/houses/{houseId}/notify/phones")
    suspend fun addPhone(
        @Path("houseId") houseIdV5: String,
        @Body body: PhoneAddRequest
    ): Response<PhoneResponse>

    @POST("v5/houses/{houseId}/notify/phones/{phoneId}/confirm")
    suspend fun activatePhone(
        @Path("houseId") houseIdV5: String,
        @Path("phoneId") phoneId: String,
        @Body body: PhoneConfirmRequest
    ): Response<BaseResponse>

    @DELETE("v5/houses/{houseId}/notify/phones/{phoneId}")
    suspend fun delPhone(
        @Path("houseId") houseIdV5: String,
        @Path("phoneId") phoneId: String
    ): Response<BaseResponse>

    @GET("v5/houses/{houseId}/notify/phones")
    suspend fun getPhones(@Path("houseId") houseIdV5: String): Response<List<PhoneResponse>>
}
