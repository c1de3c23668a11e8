/*
 * SIP settings read from the settings key of SipAccount; all three fields are nullable.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class Settings(
    @Json(name = "ex_user") val exUser: Int?,
    @Json(name = "proxy") val proxy: String?,
    @Json(name = "password") val password: String?
)
