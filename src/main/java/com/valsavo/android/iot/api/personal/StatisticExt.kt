/*
 * Sets the Java facade class to StatisticKt and forwards to Statistic.getMeterStatistic. kind
 * defaults to null, so by default the request has no kind filter.
 */
@file:JvmName("StatisticKt")

package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.statistics.MeterStatistic
import retrofit2.Response

suspend fun IOTApi.getMeterStatistic(
        houseId: String,
        startDate: String,
        endDate: String,
        kind: String? = null
): Response<List<MeterStatistic>> {
    return statistic.getMeterStatistic(houseId, startDate, endDate, kind);
}
