/*
 * Sends a review score for one device, identified by device_type and natural_id.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class DeviceReviewRequest(
    @Json(name = "device_type") var deviceType: String,
    @Json(name = "score") val score: Int,
    @Json(name = "natural_id") val naturalId: String
)
