/*
 * An IOTApi extension that forwards the meter statistic request and makes kind default to null,
 * which sends no kind filter.
 */
@file:JvmName("StatisticKt")

package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi

suspend fun IOTApi.getMeterStatistic(
    houseId: String,
    startDate: String,
    endDate: String,
    kind: String? = null
) = statistic.getMeterStatistic(
    houseId = houseId,
    startDate = startDate,
    endDate = endDate,
    kind = kind
)
