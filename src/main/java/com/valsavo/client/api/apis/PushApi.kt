/*
 * Registers, reads and deletes push tokens under v5/notify/tokens.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.model.entity.PushToken
import com.valsavo.client.api.models.PushTokenRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface PushApi {
    /**
     * The push service name goes in a header, kept apart from the token body.
     */
    @POST("v5/notify/tokens")
    suspend fun sendToken(
        @Header("Device-Client-Push-Service") pushService: String,
        @Body pushTokenRequest: PushTokenRequest
    ): Response<PushToken>

    @GET("v5/notify/tokens")
    suspend fun getTokens(): Response<PushToken>

    /**
     * The raw ResponseBody is returned without being parsed.
     */
    @DELETE("v5/notify/tokens/{push_id}")
    suspend fun deleteToken(@Path("push_id") tokenId: String): Response<ResponseBody>
}
