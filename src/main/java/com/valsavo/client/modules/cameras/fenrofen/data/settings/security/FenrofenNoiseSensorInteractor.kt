/*
 * Exposes a camera's noise detection through the noise-sensor interface. Reads come from the
 * shared device-parameter state, and writes go to the device through
 * FenrofenManager.setNoiseAlarm. That call always takes both the enable flag and the sensitivity,
 * so each setter reads the current parameters to resend the value it is not changing. Enabling
 * also updates the stored camera record and uploads it before the device is told.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.INoiseSensorInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenNoiseSensorInteractor(private val houseManager: HouseManager) : INoiseSensorInteractor {


    private val cameraRepository: FenrofenCamRepository by Di.inject()
    private val aboutInteractor: FenrofenAboutInteractor by Di.inject()

    private suspend fun setSensitivity(value: Int) {
        val params = GetParametrsDeviceRepository.deviceParams
        // Null parameters count as disabled, so the alarm is switched off whenever parameters are
        // absent. When soundDetEnable is 1, setting sensitivity 5 sends (true, 5) and keeps the
        // alarm on.
        val enable = params?.soundDetEnable == 1
        FenrofenManager.setNoiseAlarm(enable, value) { e ->
            Timber.w(e)
        }
    }

    override suspend fun getNoiseSensitivity(naturalId: String): Flow<Int?> {
        // filterNotNull means nothing is emitted until device parameters have been loaded;
        // naturalId does not select a device here.
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.soundDetSensitivity }
            .flowOn(getDispatcherIO())
    }

    override suspend fun isNoiseSensorEnabled(naturalId: String): Flow<Boolean?> {
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.soundDetEnable == 1 }
            .flowOn(getDispatcherIO())
    }



    override suspend fun noiseSensorAvailable(
        naturalId: String,
        houseId: Int
    ): Boolean {
        // Waits until the connection state becomes 0 before reading the camera info
        ConnectionManager.connectionState.first { it == 0 }
        // Only the model's first emitted value is used.
        val model = aboutInteractor.getModel(naturalId, houseId).first()

        val info = ConnectionManager.cameraController?.getCameraInfo()
        // With no camera controller, info is null and the model check alone decides.
        return info?.dcb == 1 || model == "RV-3441"

    }


    suspend fun setNoiseAlarmEnabled(enabled: Boolean) = withContext(getDispatcherIO()) {
        // runCatching absorbs failures, and when deviceParams is null nothing is sent.
        runCatching {
            GetParametrsDeviceRepository.deviceParams?.let { params ->
                FenrofenManager.setNoiseAlarm(
                    enabled,
                    params.soundDetSensitivity  // keep existing sensitivity
                ) { e -> Timber.w(e) }
            }
        }
    }
    override suspend fun setNoiseSensitivity(naturalId: String, value: Int) {
        return setSensitivity(value)
    }

    override suspend fun setNoiseSensorEnabled(naturalId: String, enabled: Boolean) {
        val houseId = houseManager.requireActiveHouse().id
        val cam = cameraRepository.getCameraByNaturalId(naturalId, houseId)
        cam?.let {
            it.pushNotifyNoise = enabled
            // Notify stays "alarm" while any of noise push, alarm or motion push is on. Disabling
            // noise with only motion push set still gives "alarm".
            when {
                enabled -> it.notify = "alarm"
                it.alarm -> it.notify = "alarm"
                it.pushNotifyMotion -> it.notify = "alarm"
                else -> it.notify = "off"
            }
            // The record is saved locally before being uploaded.
            cameraRepository.updateLocalSettings(it)
            HouseUploader.modifyDevice(it)
        }
        // This runs even when no camera record was found.
        setNoiseAlarmEnabled(enabled)
    }
}
