/*
 * Request body that carries the page position sent when a single story is marked as viewed.
 */
package com.valsavo.android.iot.api.personal.stories

import com.squareup.moshi.Json

data class PageStory(
   @Json(name = "page_position") val pagePosition: Int,
)
