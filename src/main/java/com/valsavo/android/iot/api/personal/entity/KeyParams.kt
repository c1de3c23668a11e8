/*
 * Holds three required strings that Moshi maps one-to-one to same-named snake_case JSON keys.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class KeyParams(
    @Json(name = "building_uid")
    val building_uid: String,
    @Json(name = "apartment_number")
    val apartment_number: String,
    @Json(name = "key_number")
    val key_number: String
)
