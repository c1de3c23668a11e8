/*
 * Moshi decodes a push settings record into this, mapping snake_case JSON keys to camelCase
 * properties; it has the same fields as PushSettings plus customer_device_id.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class NewPushSettings(
    @Json(name = "id")
    val id: Int,
    @Json(name = "customer_device_id")
    val customerDeviceId: Int,
    @Json(name = "event")
    val event: String,
    @Json(name = "service")
    val service: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "updated_at")
    val updatedAt: String
)
