/*
 * Holds SIP settings read from the ex_user, proxy and password keys, each of which may be null.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class Settings(
    @Json(name = "ex_user") val exUser: Int?,
    @Json(name = "proxy") val proxy: String?,
    @Json(name = "password") val password: String?
)
