/*
 * Holds one dated row with a plain delta and four numbered deltas.
 */
package com.valsavo.android.iot.api.personal.entity.statistics

import com.squareup.moshi.Json

/**
 * Only date is required, so any delta left out of the JSON stays null.
 */
data class StatisticEntry(
    @Json(name = "date") val date: String,
    @Json(name = "delta") val delta: Float?, //one of them may be missed
    @Json(name = "delta_T1") val deltaT1: Float?,
    @Json(name = "delta_T2") val deltaT2: Float?,
    @Json(name = "delta_T3") val deltaT3: Float?,
    @Json(name = "delta_T4") val deltaT4: Float?,
)
