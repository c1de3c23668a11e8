/*
 * One dated reading inside History.history; each field stays null when its JSON key is absent.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

data class HistoryItem(
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "value")
    val value: Double? = null
)
