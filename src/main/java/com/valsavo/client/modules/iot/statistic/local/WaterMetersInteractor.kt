/*
 * Turns the active house into lists of meter devices of one type. Both methods skip null houses
 * and switch to the newest house with flatMapLatest, which cancels work for the previous house;
 * upstream runs on dispatcherIO. Local meters come from a one-shot read of RF devices, while IoT
 * meters come from DAO flows keyed by houseIdV5.
 */
package com.valsavo.client.modules.iot.statistic.local

import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.meter.MeterType
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class WaterMetersInteractor(private val houseManager: HouseManager, private val dao: IotDeviceDao) {

    fun getLocalMeters(meterType: MeterType): Flow<List<WaterMeterSensor>> {
        // Only WATER gives results; any other type emits one empty list per house.
        return houseManager.activeHouseFlow.filterNotNull().flatMapLatest { house ->
            when (meterType) {
                // Keys the RF lookup by house.id, not houseIdV5, and keeps devices whose type
                // matches MeterWaterLocal.
                MeterType.WATER -> flow { emit(RfEntityRepository.getAllDevices(house.id, false).filter { DeviceType.isTypeOf(it.deviceType, DeviceType.MeterWaterLocal) }) }
                else -> flow { emit(emptyList<RfDeviceEntity>()) }
            }
        }.flatMapLatest { list ->
            flow { emit(list.mapNotNull { it.toRf() as? WaterMeterSensor }) }
        }.flowOn(dispatcherIO)
    }

    fun getMeters(meterType: MeterType): Flow<List<IOTDeviceEntity>> {
        // Each house change cancels the previous DAO collection and subscribes to the new house's
        // query.
        return houseManager.activeHouseFlow.filterNotNull().flatMapLatest { house ->
            when (meterType) {
                MeterType.WATER -> dao.waterMetersFlow(house.houseIdV5).map { devices -> devices.mapNotNull { it.toIot() as? IOTDeviceEntity } }
                MeterType.HEAT -> dao.heatMetersFlow(house.houseIdV5).map { devices -> devices.mapNotNull { it.toIot() as? IOTDeviceEntity } }
                MeterType.ELECTRO -> dao.electroMetersFlow(house.houseIdV5).map { devices -> devices.mapNotNull { it.toIot() as? IOTDeviceEntity } }
            }
        }.flowOn(dispatcherIO)
    }

}
