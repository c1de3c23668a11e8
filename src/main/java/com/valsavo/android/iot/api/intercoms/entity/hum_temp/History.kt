/*
 * Moshi model pairing a unit string with a list of dated readings; both fields default to null.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

import com.squareup.moshi.Json

data class History(
    @Json(name = "unit")
    val unit: String? = null,

    @Json(name = "history")
    val history: List<HistoryItem>? = null,
)
