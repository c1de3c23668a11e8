/*
 * One dated row of a meter statistic: an overall delta and four numbered deltas, each of which may
 * be null, while the date stays an unparsed string.
 */
package com.valsavo.android.iot.api.intercoms.entity.statistics

import com.squareup.moshi.Json

data class StatisticEntry(
    @Json(name = "date")
    val date: String,
    @Json(name = "delta")
    val delta: Float?,
    @Json(name = "delta_T1")
    val deltaT1: Float?,
    @Json(name = "delta_T2")
    val deltaT2: Float?,
    @Json(name = "delta_T3")
    val deltaT3: Float?,
    @Json(name = "delta_T4")
    val deltaT4: Float?,
)
