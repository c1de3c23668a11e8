/*
 * Serves temperature and humidity data for a device from two sources. The statistic and history
 * calls ask the remote IOTApi for a date range and return the body of its response. isValid calls
 * the same statistic endpoint but reports only whether the call succeeded. The other four methods
 * follow one pattern: look the device up in RfEntityRepository by natural id, house id and a
 * filter string, drop unusable emissions, then map out a single field. No state is kept between
 * calls.
 */
package com.valsavo.client.modules.devices.rf_868.interactor.temphum

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.hum_temp.History
import com.valsavo.android.iot.api.personal.entity.hum_temp.Statistic
import com.valsavo.android.iot.api.personal.entity.hum_temp.Temp
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import com.valsavo.android.iot.api.personal.getHumTempStatistic
import com.valsavo.android.iot.api.personal.getHumTempStatisticHistory
import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.modules.devices.interactor.TempHumInteractor
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 1)
class TempHumValueInteractor : TempHumInteractor {


    /**
     * The house id goes to the API before the device id, the reverse of this method's parameter
     * order.
     */
    override suspend fun getHumTempStatistic(
        deviceIdV5: String,
        houseIdV5: String,
        startDate: String,
        endDate: String,
        type: Type?
    ): Statistic? = IOTApi.getHumTempStatistic(houseIdV5, deviceIdV5, startDate, endDate, type).body()


    override suspend fun getHumTempStatisticHistory(
        deviceIdV5: String,
        houseIdV5: String,
        startDate: String,
        endDate: String,
        type: Type?
    ): History? = IOTApi.getHumTempStatisticHistory(houseIdV5, deviceIdV5, startDate, endDate, type).body()


    override suspend fun getIcon(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<Int?> {
        // The filter string depends only on isFourInOne: "temphum" when true, "0" otherwise. Every
        // flow method below repeats this same choice.
        val filteredIds = if (isFourInOne) "temphum" else "0"

        // filterNotNull runs before map, so emissions with no matching device are skipped, not
        // mapped. flowOn moves the lookup and mapping onto dispatcherIO, while the collector keeps
        // its own context.
        return RfEntityRepository
            .getDeviceByNaturalIdFlow(naturalId, houseId, filteredIds)
            .filterNotNull()
            .map { it.deviceView.resNoActive }
            .flowOn(context = dispatcherIO)
    }


    override suspend fun getName(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<String> {
        val filteredIds = if (isFourInOne) "temphum" else "0"

        return RfEntityRepository
            .getDeviceByNaturalIdFlow(naturalId, houseId, filteredIds)
            .filterNotNull()
            .map { it.name }
            .flowOn(context = dispatcherIO)
    }


    override suspend fun humidity(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<Float?> {
        val filteredIds = if (isFourInOne) "temphum" else "0"

        // The safe cast turns a device without IHumidityProperty into null, which filterNotNull
        // drops. The humidity value that is emitted may still be null.
        return RfEntityRepository.getDeviceByNaturalIdFlow(naturalId, houseId, filteredIds)
            .map { it as? IHumidityProperty<*> }
            .filterNotNull()
            .map { it.humidity }
            .flowOn(context = dispatcherIO)
    }


    override suspend fun isValid(deviceIdV5: String, houseIdV5: String, startDate: String, endDate: String): Boolean {
        // A Temp type is always sent, and the response body is ignored.
        return IOTApi.getHumTempStatistic(houseIdV5, deviceIdV5, startDate, endDate, Temp()).isSuccessful
    }


    override suspend fun temperature(naturalId: String, houseId: Int, isFourInOne: Boolean): Flow<Float?> {
        val filteredIds = if (isFourInOne) "temphum" else "0"

        // This works like humidity, but with ITemperatureProperty and its temp field.
        return RfEntityRepository
            .getDeviceByNaturalIdFlow(naturalId, houseId, filteredIds)
            .map { it as? ITemperatureProperty<*> }
            .filterNotNull()
            .map { it.temp }
            .flowOn(context = dispatcherIO)
    }
}
