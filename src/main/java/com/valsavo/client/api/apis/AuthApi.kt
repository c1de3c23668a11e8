/*
 * Declares the suspend Retrofit calls for sign-in, token issue and refresh, SMS code checks and
 * password setup; Retrofit generates the implementation, and each call suspends until the reply is
 * decoded. Calls typed with a plain model throw on a non-2xx status, while the IoT authorize
 * returns Response so the caller reads the status itself.
 */
package com.valsavo.client.api.apis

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Keep
interface AuthApi {
    @POST("/v5/oauth/authorize")
    suspend fun authorize(@Body authorizeRequest: AuthorizeRequest): AuthorizeResponse

    /**
     * Overloads authorize by body type; this one yields a token directly rather than an
     * AuthorizeResponse.
     */
    @POST("/v5/oauth/iot")
    suspend fun authorize(@Body authorizeRequest: AuthorizeByIotRequest): Response<AccessTokenResponse>

    @POST("/v5/oauth/access_token")
    suspend fun getAccessToken(@Body accessTokenRequest: AccessTokenRequest): AccessTokenResponse

    /**
     * Same endpoint as getAccessToken; only the body type differs.
     */
    @POST("/v5/oauth/access_token")
    suspend fun getRefreshedAccessToken(@Body accessTokenRefreshRequest: AccessTokenRefreshRequest): AccessTokenResponse

    @POST("/v5/users")
    suspend fun requestSmsCode(@Body requestCodeRequest: RequestCodeRequest)

    @POST("/v5/users/code")
    suspend fun checkSmsCode(@Body checkCodeRequest: CheckCodeRequest): PasswordExistsResponse

    @POST("/v5/users/check")
    suspend fun doesPasswordExist(@Body passwordExistsRequest: PasswordExistsRequest): PasswordExistsResponse

    @POST("/v5/users/password")
    @Headers("Cache-Control: no-cache")
    suspend fun setNewPassword(@Body setNewPasswordRequest: SetNewPasswordRequest)
}
