package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

/**
 * Code request by e-mail: method is how the code is delivered, length the number of its digits.
 */
data class CodeRequestEmailBody(
    @Json(name = "email") val email: String,
    @Json(name = "method") val method: String,
    @Json(name = "length") val length: Int
)
