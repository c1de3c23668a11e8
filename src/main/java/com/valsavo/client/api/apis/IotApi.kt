/*
 * Posts a CloudToIotAuthRequest to get IoT authorization tokens, and returns the raw Response for
 * the caller to check.
 */
package com.valsavo.client.api.apis

import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.client.api.models.auth.CloudToIotAuthRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IotApi {
    @POST("v5/iot/auth_token")
    suspend fun getIotTokens(@Body client_id: CloudToIotAuthRequest): Response<AuthorizationResponse>
}
