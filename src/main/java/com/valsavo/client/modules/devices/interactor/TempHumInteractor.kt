/*
 * Interface for a temperature and humidity device. Name, readings and icon come from suspend
 * getters that return flows and are keyed by naturalId, houseId and isFourInOne. Validity and
 * statistics are one-shot suspend calls keyed by separate V5 string ids and a start and end date
 * string.
 */
package com.valsavo.client.modules.devices.interactor

import com.valsavo.android.iot.api.personal.entity.hum_temp.History
import com.valsavo.android.iot.api.personal.entity.hum_temp.Statistic
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import kotlinx.coroutines.flow.Flow

interface TempHumInteractor {

    suspend fun getName(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<String>

    /**
     * Readings are nullable Float, so a flow may emit null in place of a value.
     */
    suspend fun temperature(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<Float?>

    suspend fun humidity(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<Float?>

    suspend fun getIcon(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<Int?>

    /**
     * Gives a single Boolean for the given device, house and date range rather than a stream.
     */
    suspend fun isValid(
        deviceIdV5: String,
        houseIdV5: String,
        startDate: String,
        endDate: String
    ): Boolean

    /**
     * The type argument defaults to null, so callers may omit it, and the result is nullable, so
     * callers must handle a null Statistic.
     */
    suspend fun getHumTempStatistic(
        deviceIdV5: String,
        houseIdV5: String,
        startDate: String,
        endDate: String,
        type: Type? = null,
    ): Statistic?

    suspend fun getHumTempStatisticHistory(
        deviceIdV5: String,
        houseIdV5: String,
        startDate: String,
        endDate: String,
        type: Type? = null,
    ): History?
}
