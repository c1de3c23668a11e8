/*
 * Maps a statistics response read by Moshi: a list of StatisticItem values plus an overall
 * minimum, maximum, median and unit.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so callers must handle any key missing from the JSON.
 */
data class Statistic(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "statistics")
    val statistics: MutableList<StatisticItem>? = null,
    @Json(name = "value_min")
    val valueMin: Double? = null,
    @Json(name = "value_max")
    val valueMax: Double? = null,
    @Json(name = "value_median")
    val valueMedian: Double? = null,
    @Json(name = "unit")
    val unit: String? = null
)
