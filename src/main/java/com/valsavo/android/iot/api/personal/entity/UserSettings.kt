/*
 * Holds a user's display settings, with JSON keys mapped by Moshi.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * When omitted from the constructor, both order fields default to Int.MAX_VALUE.
 */
data class UserSettings(
    @Json(name = "custom_name")
    val customName: String?,
    @Json(name = "is_favorite")
    val isFavorite: Boolean?,
    @Json(name = "is_hidden")
    val isHidden: Boolean?,
    @Json(name = "room_order")
    var roomOrder: Int? = Int.MAX_VALUE,
    @Json(name = "favorite_order")
    var favoriteOrder: Int? = Int.MAX_VALUE
)
