/*
 * Guards each outgoing request: it fails when IOTApi reports no authorization, refreshes an
 * expired access token first, and then attaches the token as a Bearer header.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.authorization.exception.UnauthorizedAccessException
import com.valsavo.android.iot.api.core.IOTApi
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!IOTApi.isAuthorized()) {
            throw UnauthorizedAccessException()
        }
        if (!IOTApi.isAccessTokenValid()) {
            // Blocks the calling network thread until the refresh completes, so the header built
            // below reads the new access token rather than the expired one.
            runBlocking {
                val token = IOTApi.refreshToken
                // An empty stored refresh token cannot be exchanged, so the request fails as
                // unauthorized.
                if (token.isEmpty()) {
                    throw UnauthorizedAccessException()
                }
                IOTApi.refreshToken(token)
            }
        }

        val newRequest = request
            .newBuilder()
            .addHeader(AUTHORIZATION_HEADER, "Bearer ${IOTApi.accessToken}")
            .build()

        return chain.proceed(newRequest)
    }

}
