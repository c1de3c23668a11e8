package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * The signed-in user as /api/v1/me returns it.
 */
data class InfoPersonal(
    @Json(name = "uid") val uid: String? = null
)
