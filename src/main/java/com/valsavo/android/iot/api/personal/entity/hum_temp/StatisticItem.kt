/*
 * One dated value inside Statistic.statistics; both fields are nullable.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

data class StatisticItem (
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "value")
    val value: Double? = null
)
