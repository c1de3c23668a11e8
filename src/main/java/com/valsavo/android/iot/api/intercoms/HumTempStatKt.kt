/*
 * Wrap the humidity and temperature statistic calls so that a caller supplies one device id and an
 * optional Type instead of raw request parameters.
 */
@file:JvmName("HumTempStatKt")

package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.hum_temp.Type

/**
 * The deviceId is sent twice, as the path id and as the device query parameter. A null type
 * becomes a null string, and Retrofit then leaves the type parameter out of the request.
 */
suspend fun IOTApi.getHumTempStatistic(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
) = hum_temp_statistic.getHumTempStatistic(
    houseId = houseId,
    id = deviceId,
    startDate = startDate,
    endDate = endDate,
    type = type?.type,
    idDeviceV5 = deviceId
)

/**
 * This builds the same arguments as getHumTempStatistic, but calls the statistic_history endpoint,
 * which returns History.
 */
suspend fun IOTApi.getHumTempStatisticHistory(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
) = hum_temp_statistic.getHumTempStatisticHistory(
    houseId = houseId,
    id = deviceId,
    startDate = startDate,
    endDate = endDate,
    type = type?.type,
    idDeviceV5 = deviceId
)
