/*
 * Per-user relay preferences shared by Relay and UserRelay; every field is nullable, so partial
 * objects still decode.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class UserSettings(
    @Json(name = "custom_name") val customName: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "is_hidden") val isHidden: Boolean?
)
