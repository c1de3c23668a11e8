/*
 * Suspend extensions on IOTApi that call the authorization endpoints through
 * AuthorizationApiHolder.api. The code-request calls ask the server to send a one-time code and
 * return a bodiless response. The token calls first read clientId and clientSecret from
 * IOTApi.config and throw MissingClientInfo before any network call if either is null. Then they
 * post the credentials and, for a successful response with a body, copy the access token, refresh
 * token, expiry and creation time into IOTApi. So config must be set before any token call, but
 * not before a code request.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.android.iot.api.authorization.entity.CodeEmailRequest
import com.valsavo.android.iot.api.authorization.entity.CodeRequest
import com.valsavo.android.iot.api.authorization.entity.CodeRequestBody
import com.valsavo.android.iot.api.authorization.entity.CodeRequestEmailBody
import com.valsavo.android.iot.api.authorization.entity.SignInRequest
import com.valsavo.android.iot.api.authorization.exception.MissingClientInfo
import com.valsavo.android.iot.api.core.IOTApi
import retrofit2.Response

/**
 * Sends the address with "email" as the method and 6 as the code length, and returns the response
 * without checking it.
 */
suspend fun IOTApi.codeEmailRequest(email: String): Response<Void> =
    AuthorizationApiHolder.api.codeRequest(CodeEmailRequest(CodeRequestEmailBody(email, "email", 6)))

/**
 * Wraps only the phone number; this overload sends a SignInRequest rather than a CodeRequest.
 */
suspend fun IOTApi.codeRequest(phone: String): Response<Void> =
    AuthorizationApiHolder.api.codeRequest(body = SignInRequest(phone))

/**
 * A null config fails the same way as a config that lacks either field.
 */
suspend fun IOTApi.emailByCodeTokenRequest(email: String, code: String): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret
    if (clientId != null && clientSecret != null) {
        val response = AuthorizationApiHolder.api.emailByCodeTokenRequest(clientId, clientSecret, email, code)
        // The response goes back to the caller even on failure, so the caller can inspect error
        // codes while the stored tokens stay as they were.
        writeAuthorizationData(response)
        return response
    } else {
        throw MissingClientInfo()
    }
}

suspend fun IOTApi.emailTokenRequest(email: String, password: String): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret
    if (clientId != null && clientSecret != null) {
        val response = AuthorizationApiHolder.api.emailTokenRequest(clientId, clientSecret, email, password)
        writeAuthorizationData(response)
        return response
    } else {
        throw MissingClientInfo()
    }
}

/**
 * The network defaults to "google", and the token is sent as id_token under the "password" grant
 * type.
 */
suspend fun IOTApi.oauthTokenRequest(token: String, network: String = "google"): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret
    if (clientId != null && clientSecret != null) {
        val response =
            AuthorizationApiHolder.api.oauthTokenRequest(clientId, clientSecret, "password", token, network)
        writeAuthorizationData(response)
        return response
    } else {
        throw MissingClientInfo()
    }
}

suspend fun IOTApi.phoneTokenRequest(phone: String, code: String): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret
    if (clientId != null && clientSecret != null) {
        val response = AuthorizationApiHolder.api.phoneTokenRequest(clientId, clientSecret, phone, code)
        writeAuthorizationData(response)
        return response
    } else {
        throw MissingClientInfo()
    }
}

/**
 * On success, the stored refresh token is replaced by the server's new one, not by the argument
 * passed in.
 */
suspend fun IOTApi.refreshToken(refreshToken: String): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret
    if (clientId != null && clientSecret != null) {
        val response =
            AuthorizationApiHolder.api.refreshToken(clientId, clientSecret, refreshToken)
        writeAuthorizationData(response)
        return response
    } else {
        throw MissingClientInfo()
    }
}

/**
 * Writes only when the body is non-null and the status is successful; otherwise the stored tokens
 * keep their earlier values.
 */
private fun IOTApi.writeAuthorizationData(response: Response<AuthorizationResponse>) {
    response.body()?.let { responseBody ->
        if (response.isSuccessful) {
            writeAuthorizationData(responseBody)
        }
    }
}

/**
 * The caller chooses the delivery method and code length; the request posts to the same path
 * through a separately named endpoint.
 */
suspend fun IOTApi.codeRequest(phone: String, method: String, length: Int): Response<Void> =
    AuthorizationApiHolder.api.codeRequestFromCall(body = CodeRequest(CodeRequestBody(phone, method, length)))

/**
 * Overwrites all four stored fields together, so they describe the same grant.
 */
fun IOTApi.writeAuthorizationData(response: AuthorizationResponse) {
    accessToken = response.access_token
    refreshToken = response.refresh_token
    expiresIn = response.expires_in
    createdAt = response.created_at
}
