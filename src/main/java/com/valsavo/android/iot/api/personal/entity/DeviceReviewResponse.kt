/*
 * Holds the review request's three fields plus the id and created_at a response adds; created_at
 * stays a plain string.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class DeviceReviewResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "device_type") var deviceType: String,
    @Json(name = "score") val score: Int,
    @Json(name = "natural_id") val naturalId: String
)
