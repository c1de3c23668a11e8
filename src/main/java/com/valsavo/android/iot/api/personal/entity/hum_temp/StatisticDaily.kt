/*
 * Has the same shape as Statistic, but each list entry is a StatisticItemDaily holding a day's
 * minimum, maximum and median instead of one value.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

data class StatisticDaily (
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "statistics")
    val statistics: MutableList<StatisticItemDaily>? = null,
    @Json(name = "value_min")
    val valueMin: Double? = null,
    @Json(name = "value_max")
    val valueMax: Double? = null,
    @Json(name = "value_median")
    val valueMedian: Double? = null,
    @Json(name = "unit")
    val unit: String? = null
)
