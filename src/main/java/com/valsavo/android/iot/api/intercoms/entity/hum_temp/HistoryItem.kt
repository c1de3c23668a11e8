/*
 * One dated reading: Moshi maps the JSON keys "date" and "value", both nullable.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

import com.squareup.moshi.Json

data class HistoryItem(
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "value")
    val value: Double? = null,
)
