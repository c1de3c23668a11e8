package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

/**
 * Code request by phone: method is how the code is delivered, length the number of its digits.
 */
data class CodeRequestBody(
    @Json(name = "phone") val phone: String,
    @Json(name = "method") val method: String,
    @Json(name = "length") val length: Int
)
