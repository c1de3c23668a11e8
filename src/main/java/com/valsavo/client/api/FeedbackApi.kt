package com.valsavo.client.api

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every field is sent as a query parameter, so the message is URL-encoded into the URL and the
 * POST has no body.
 */
@Keep
interface FeedbackApi {

    /**
     * Send feedback from user
     *
     * @param text The message
     * @param name User's name
     * @param email User's email
     * @param theme Subject of the message
     * @param identifier Identifier of the sender
     */
    @POST("/tp_help")
    @Headers("Content-Type: text/plain", "Accept: text/plain")
    suspend fun sendFeedback(@Query("text") text: String,
                             @Query("name") name: String,
                             @Query("email") email: String,
                             @Query("theme") theme: String,
                             @Query("identifier") identifier: String): Response<ResponseBody>

}
