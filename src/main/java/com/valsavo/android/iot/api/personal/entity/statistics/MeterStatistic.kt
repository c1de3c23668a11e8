/*
 * Pairs dated statistic entries with a consumption total and its unit, and the JSON key statistic
 * fills the data property.
 */
package com.valsavo.android.iot.api.personal.entity.statistics

import com.squareup.moshi.Json

data class MeterStatistic (
    @Json(name = "id") val id: String,
    @Json(name = "statistic") val data: List<StatisticEntry>,
    @Json(name = "consumption") val consumption: Float,
    @Json(name = "unit") val unit: String
    )
