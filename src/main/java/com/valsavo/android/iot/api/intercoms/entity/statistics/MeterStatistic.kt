/*
 * Moshi mapping of one meter's statistics: the JSON "statistic" array becomes data, next to the
 * total consumption and its unit.
 */
package com.valsavo.android.iot.api.intercoms.entity.statistics

import com.squareup.moshi.Json

data class MeterStatistic(
    @Json(name = "id")
    val id: String,
    @Json(name = "statistic")
    val data: List<StatisticEntry>,
    @Json(name = "consumption")
    val consumption: Float,
    @Json(name = "unit")
    val unit: String,
)
