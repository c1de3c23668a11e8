/*
 * Holds a history response read by Moshi: one unit plus a list of dated readings.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

data class History(
    @Json(name = "unit")
    val unit: String? = null,
    @Json(name = "history")
    val history: MutableList<HistoryItem>? = null
)
