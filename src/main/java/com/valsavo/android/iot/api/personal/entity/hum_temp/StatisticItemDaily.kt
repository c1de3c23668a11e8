/*
 * One daily entry of StatisticDaily: a date with that day's minimum, maximum and median.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

/**
 * Each field stays null when its JSON key is absent, so partial days still parse.
 */
data class StatisticItemDaily(
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "value_min")
    val valueMin: Double? = null,
    @Json(name = "value_max")
    val valueMax: Double? = null,
    @Json(name = "value_median")
    val valueMedian: Double? = null
)
