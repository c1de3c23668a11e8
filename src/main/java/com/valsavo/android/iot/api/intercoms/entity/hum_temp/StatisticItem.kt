/*
 * Same shape as HistoryItem: a nullable date string and a nullable double value, mapped by Moshi.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

import com.squareup.moshi.Json

data class StatisticItem(
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "value")
    val value: Double? = null,
)
