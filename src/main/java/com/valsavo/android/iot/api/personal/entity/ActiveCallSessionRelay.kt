/*
 * Relay reference inside a call session. Unlike the session's fields, both of its fields are
 * non-null.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class ActiveCallSessionRelay(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
)
