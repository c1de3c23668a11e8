/*
 * Carries a single non-null string read from the JSON key token.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class Token(
    @Json(name = "token") val token: String
)
