/*
 * JSON model for one page inside a story group.
 */
package com.valsavo.android.iot.api.personal.stories

import com.squareup.moshi.Json

/**
 * viewed is the only var, so a page's viewed flag can be changed in place after parsing. imageUrl
 * and position are required non-null values.
 */
data class Story(
   @Json(name = "id") val id: String,
   @Json(name = "title") val title: String,
   @Json(name = "text") val text: String? = null,
   @Json(name = "image_url") val imageUrl: String,
   @Json(name = "action_button_text") val actionButtonText: String? = null,
   @Json(name = "action_button_url") val actionButtonUrl: String? = null,
   @Json(name = "viewed") var viewed: Boolean,
   @Json(name = "time_to_next") val timeToNext: Int?,
   @Json(name = "position") val position: Int
   )
