/*
 * Moshi maps a push settings record, renaming snake_case keys to camelCase; every field is
 * non-null and timestamps stay unparsed strings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class PushSettings(
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "event")
    val event: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "service")
    val service: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "updated_at")
    val updatedAt: String
)
