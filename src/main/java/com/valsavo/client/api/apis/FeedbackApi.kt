/*
 * Posts user feedback with every field passed as a URL-encoded query parameter and no body
 * content, returning the raw reply inside Response.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface FeedbackApi {
    @POST("/tp_help")
    @Headers("Content-Type: text/plain", "Accept: text/plain")
    suspend fun sendFeedback(
        @Query("text") text: String,
        @Query("name") name: String,
        @Query("email") email: String,
        @Query("theme") theme: String,
        @Query("identifier") identifier: String
    ): Response<ResponseBody>
}
