/*
 * Reports whether a roller device needs calibration by watching its database row on the IO
 * dispatcher and mapping it to a boolean.
 */
package com.valsavo.client.modules.devices.zwave.roller

import com.valsavo.client.base.devices.cc.devices.Roller
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.interactor.CalibrationInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ZWaveRollerCalibrationInteractor(
    deviceDao: DeviceDao, naturalId: String, deviceMode: String, houseId: Int,
) : CalibrationInteractor {

    /**
     * Built once from the constructor arguments; the naturalId given to isNeedCalibration is not
     * used to pick the device.
     */
    private val deviceFlow =
        deviceDao.getDeviceByNaturalIdFlow(naturalId, deviceMode, houseId)

    override suspend fun calibrate(naturalId: String) {
    }

    /**
     * Collectors get false first, and a device that is not a Roller also maps to false; only
     * changes in the flag are passed on.
     */
    override fun isNeedCalibration(naturalId: String): Flow<Boolean> =
        deviceFlow.map { device ->
            val roller = device.toDev() as? Roller ?: return@map false
            // An open level of -1 marks a roller that has not been calibrated
            roller.openLevel == -1
        }
            .distinctUntilChanged()
            .onStart { emit(false) }
            .flowOn(dispatcherIO)

    override fun exitCalibration() {
    }
}
