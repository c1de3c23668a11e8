/*
 * Wraps a non-null Settings object read from the JSON key settings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class SipAccount(
    @Json(name = "settings") val settings: Settings,
)
