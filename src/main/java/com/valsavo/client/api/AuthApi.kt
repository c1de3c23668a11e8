/*
 * Declares the Retrofit endpoints for phone-number sign-in: requesting and checking an SMS code,
 * checking whether a password exists, obtaining, refreshing and authorizing tokens, and setting a
 * new password. Each path starts with a slash, so Retrofit resolves it from the host root of the
 * base URL. Suspend methods that return a plain body throw on a non-2xx status, while the
 * Completable methods report it through onError.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.valsavo.client.api.models.auth.AccessTokenRefreshRequest
import com.valsavo.client.api.models.auth.AccessTokenRequest
import com.valsavo.client.api.models.auth.AccessTokenResponse
import com.valsavo.client.api.models.auth.AuthorizeByIotRequest
import com.valsavo.client.api.models.auth.AuthorizeRequest
import com.valsavo.client.api.models.auth.AuthorizeResponse
import com.valsavo.client.api.models.auth.CheckCodeRequest
import com.valsavo.client.api.models.auth.PasswordExistsRequest
import com.valsavo.client.api.models.auth.PasswordExistsResponse
import com.valsavo.client.api.models.auth.RequestCodeRequest
import com.valsavo.client.api.models.auth.SetNewPasswordRequest

import io.reactivex.Completable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *  The class provides a public API to the cloud client backend for authorization by smartphone number and password
 */
@Keep
interface AuthApi {

    @POST("/v5/users")
    fun requestSmsCode(@Body requestCodeRequest: RequestCodeRequest): Completable

    @POST("/v5/users/check")
    suspend fun doesPasswordExist(@Body passwordExistsRequest: PasswordExistsRequest): PasswordExistsResponse

    @POST("/v5/users/code")
    suspend fun checkSmsCode(@Body checkCodeRequest: CheckCodeRequest): PasswordExistsResponse

    /**
     * Shares its endpoint with getRefreshedAccessToken; only the body type tells the two requests
     * apart.
     */
    @POST("/v5/oauth/access_token")
    suspend fun getAccessToken(@Body accessTokenRequest: AccessTokenRequest): AccessTokenResponse

    // Refreshes access token
    @POST("/v5/oauth/access_token")
    suspend fun getRefreshedAccessToken(@Body accessTokenRefreshRequest: AccessTokenRefreshRequest): AccessTokenResponse

    @POST("/v5/oauth/authorize")
    suspend fun authorize(@Body authorizeRequest: AuthorizeRequest): AuthorizeResponse

    /**
     * This overload of authorize is chosen by argument type; it returns the full Response, so an
     * HTTP error comes back as a value for the caller to check instead of an exception.
     */
    @POST("/v5/oauth/iot")
    suspend fun authorize(@Body authorizeRequest: AuthorizeByIotRequest): Response<AccessTokenResponse>

    @Headers("Cache-Control: no-cache")
    @POST("/v5/users/password")
    fun setNewPassword(@Body setNewPasswordRequest: SetNewPasswordRequest): Completable
}
