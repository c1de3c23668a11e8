/*
 * Looks up a device of the active house by natural id and mode, and exposes its inactive icon and
 * its name as flows that each emit one value. Each flow runs the lookup on the IO dispatcher, then
 * maps a null result to a fallback.
 */
package com.valsavo.client.modules.devices.rf_868.interactor.sensor

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class SensorInfoInteractor : DeviceInfoInteractor {
    private val houseManager: HouseManager by Di.inject()

    /**
     * The active house's id scopes the repository lookup, and the result may be null.
     */
    internal suspend fun getSensor(naturalId: String, deviceMode: String): IBaseDevice? {
        val houseId = houseManager.requireActiveHouse().id
        return DeviceEntityRepository.getDeviceByNaturalId(houseId, naturalId, deviceMode)
    }

    override fun getIcon(naturalId: String, deviceMode: String) = flow {
        val sensor = withContext(dispatcherIO) { getSensor(naturalId, deviceMode) }
        // A null sensor falls back to UNKNOWN_DEVICE, so an icon is still emitted.
        val sensorView = sensor?.getDeviceView() ?: UNKNOWN_DEVICE
        emit(sensorView.resNoActive)
    }

    override fun getName(naturalId: String, deviceMode: String) = flow {
        val sensor = withContext(dispatcherIO) { getSensor(naturalId, deviceMode) }
        // A null sensor emits an empty name instead of null.
        emit(sensor?.getName() ?: "")
    }

}
