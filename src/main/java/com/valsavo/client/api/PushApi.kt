/*
 * Registers and deletes a push token on the notify service; each call takes its Authorization
 * header from the caller.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import com.valsavo.client.api.models.PushTokenRequest
import com.valsavo.client.model.entity.PushToken
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface PushApi {

    /**
     * Returns the full Response, so callers check the status first; body() is null when the
     * request fails.
     */
    @POST("v4/notify/tokens")
    suspend fun sendToken(
            @Header("Authorization") auth: String,
            @Body pushTokenRequest: PushTokenRequest
    ): Response<PushToken>

    @DELETE("v4/notify/tokens/{ID}")
    suspend fun deleteToken(
            @Header("Authorization") auth: String,
            @Path("ID") tokenId: String
    ): Response<ResponseBody>

}
