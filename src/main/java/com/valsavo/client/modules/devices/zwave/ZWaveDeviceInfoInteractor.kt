/*
 * Turns one database flow for a Z-Wave device, picked by the constructor's id, mode and house,
 * into icon and name flows. The methods never read their own arguments, and the two movement flags
 * are fixed one-value flows.
 */
package com.valsavo.client.modules.devices.zwave

import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ZWaveDeviceInfoInteractor(deviceDao: DeviceDao, naturalId: String, deviceMode: String, houseId: Int) :
    DeviceInfoInteractor {

    /**
     * Built once per instance and shared by getIcon and getName, so each interactor serves only
     * the device named at construction.
     */
    private val deviceFlow = deviceDao.getDeviceByNaturalIdFlow(naturalId, deviceMode, houseId)

    /**
     * A missing device or view is dropped, and repeats are suppressed when only other device
     * fields change.
     */
    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> = deviceFlow
        .map { it?.getDeviceView()?.resNoActive }
        .filterNotNull()
        .distinctUntilChanged()
        .flowOn(getDispatcherIO())

    override fun getName(naturalId: String, deviceMode: String): Flow<String> = deviceFlow
        .map { it?.name }.filterNotNull()
        .distinctUntilChanged()
        .flowOn(getDispatcherIO())

    override fun isOpenZeroPercent(naturalId: String, deviceMode: String): Flow<Boolean> =
        flowOf(false)

    override fun isVerticalDirectionMove(naturalId: String, deviceMode: String): Flow<Boolean> =
        flowOf(true)
}
