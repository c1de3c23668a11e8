/*
 * Wraps a single non-null token string read from the JSON key token.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class Token(
    @Json(name = "token") val token: String
)
