/*
 * Retrofit interface for the user profile: it reads user info, uploads an avatar as a multipart
 * part and posts a new name; the two updates return an empty Response for status checks.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.valsavo.client.api.models.auth.UserInfoResponse
import com.valsavo.client.api.models.user.SetUserNameRequest

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@Keep
interface UserApi {

    /**
     * The leading slash resolves this path against the host root, dropping any path in the base
     * URL, unlike the relative paths below.
     */
    @GET("/v5/user")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * No Response wrapper here, so a non-2xx status throws.
     */
    suspend fun getUserInfo(): UserInfoResponse

    @Multipart
    @POST("v5/user/avatar")
    suspend fun updateUserAvatar(@Part avatar: MultipartBody.Part): Response<Void>

    @POST("v5/user/profile")
    suspend fun updateUserName(@Body setNameRequest: SetUserNameRequest): Response<Void>
}
