/*
 * Carries one nullable token string, read from the JSON key "token".
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class WebRtcToken(
    @Json(name = "token")
    val token: String?
)
