/*
 * Moshi model holding an id, a unit, a list of dated values and their minimum, maximum and median;
 * every field defaults to null.
 */
package com.valsavo.android.iot.api.intercoms.entity.hum_temp

import com.squareup.moshi.Json

data class Statistic(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "statistics")
    val statistics: List<StatisticItem>? = null,
    @Json(name = "value_min")
    val valueMin: Double? = null,
    @Json(name = "value_max")
    val valueMax: Double? = null,
    @Json(name = "value_median")
    val valueMedian: Double? = null,
    @Json(name = "unit")
    val unit: String? = null,
)
