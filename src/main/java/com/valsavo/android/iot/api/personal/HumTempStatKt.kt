/*
 * Extension functions on IOTApi that query humidity and temperature statistics, history and daily
 * figures for one device in a home over a date range through hum_temp_statistic. Each unwraps the
 * optional Type into its type string, so a null Type leaves the type argument null.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.hum_temp.History
import com.valsavo.android.iot.api.personal.entity.hum_temp.Statistic
import com.valsavo.android.iot.api.personal.entity.hum_temp.StatisticDaily
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import retrofit2.Response

/**
 * deviceId is sent twice, once as id and again as idDeviceV5. The history call does the same,
 * while the daily variant sends it only as id.
 */
suspend fun IOTApi.getHumTempStatistic(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
): Response<Statistic> = hum_temp_statistic.getHumTempStatistic(
    houseId = houseId,
    id = deviceId,
    startDate = startDate,
    endDate = endDate,
    type = type?.type,
    idDeviceV5 = deviceId
)

suspend fun IOTApi.getHumTempStatisticHistory(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
): Response<History> = hum_temp_statistic.getHumTempStatisticHistory(
    houseId = houseId,
    id = deviceId,
    startDate = startDate,
    endDate = endDate,
    type = type?.type,
    idDeviceV5 = deviceId
)

suspend fun IOTApi.getHumTempStatisticDaily(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
): Response<StatisticDaily> = hum_temp_statistic.getHumTempStatisticDaily(
    houseId = houseId,
    id = deviceId,
    startDate = startDate,
    endDate = endDate,
    type = type?.type
)
