/*
 * Declares Retrofit calls that fetch user info, delete the account, update the profile from a
 * SetUserNameRequest and upload an avatar as one multipart part.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.auth.UserInfoResponse
import com.valsavo.client.api.models.user.SetUserNameRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@Keep
interface UserApi {
    /**
     * The leading slash resolves this path from the host root, and the plain return type makes a
     * failing status throw.
     */
    @GET(value = "/v5/user")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getUserInfo(): UserInfoResponse

    @DELETE("/v6/user")
    suspend fun deleteAccount(): Response<ResponseBody>

    @POST("v5/user/profile")
    suspend fun updateUserProfile(@Body setNameRequest: SetUserNameRequest): Response<Void>

    @Multipart
    @POST("v5/user/avatar")
    suspend fun updateUserAvatar(@Part avatar: MultipartBody.Part): Response<Void>
}
