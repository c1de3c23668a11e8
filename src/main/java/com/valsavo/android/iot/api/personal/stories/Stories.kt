/*
 * JSON model for one story group of a home, as returned by the stories list endpoint. Moshi maps
 * each field from the snake_case key named in its annotation.
 */
package com.valsavo.android.iot.api.personal.stories

import com.squareup.moshi.Json

/**
 * Each entry in pages is one Story page. Fields with defaults may be missing from the JSON, but
 * nullable fields without defaults still need a value.
 */
data class Stories(
   @Json(name = "id") val id: String,
   @Json(name = "name") val name: String,
   @Json(name = "priority") val priority: Int?,
   @Json(name = "lifetime_after_reading") val lifetimeAfterReading: Int? = null,
   @Json(name = "os") val os: String? = null,
   @Json(name = "image_url") val imageUrl: String?,
   @Json(name = "created_at") val createdAt: String,
   @Json(name = "viewed_at") val viewedAt: String?,
   @Json(name = "silent") val silent: Boolean,
   @Json(name = "pages") val pages: List<Story>
)
