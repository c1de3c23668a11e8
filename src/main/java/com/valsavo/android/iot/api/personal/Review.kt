/*
 * Retrofit declaration in which GET and POST share one reviews path. The GET lists reviews, and
 * the POST sends a DeviceReviewRequest as the body.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.DeviceReviewRequest
import com.valsavo.android.iot.api.personal.entity.DeviceReviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface Review {

    @GET("/api/personal/v1/reviews")
    suspend fun getDeviceReviews(): Response<List<DeviceReviewResponse>>

    /**
     * With Void, no response body is parsed, so success is judged from the status code alone.
     */
    @POST("/api/personal/v1/reviews")
    suspend fun setDeviceReview(
        @Body body: DeviceReviewRequest
    ): Response<Void>
}
