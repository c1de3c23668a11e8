/*
 * Sets the Java facade class to ReviewKt, which wraps the Review service. Listing forwards
 * unchanged, while setting builds a DeviceReviewRequest from three separate arguments.
 */
@file:JvmName("ReviewKt")

package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.DeviceReviewRequest
import com.valsavo.android.iot.api.personal.entity.DeviceReviewResponse
import retrofit2.Response

suspend fun IOTApi.getDeviceReviews(): Response<List<DeviceReviewResponse>> {
    return review.getDeviceReviews()
}

suspend fun IOTApi.setDeviceReview(deviceType: String, score: Int, naturalId: String): Response<Void> {
    // The arguments go into DeviceReviewRequest by position, so their order must match its
    // constructor. The score is not range-checked here.
    return review.setDeviceReview(DeviceReviewRequest(deviceType, score, naturalId))
}
