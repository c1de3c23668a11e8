/*
 * Reads and writes a camera's motion, PIR and detection-zone settings through the Fenrofen SDK.
 * Reads come as flows mapped from GetParametrsDeviceRepository.lastDeviceParamsState, skipping
 * null snapshots. Writes go through FenrofenManager, or through the SDK's setAlarmArea callback
 * turned into a suspend call. Each write takes the values it does not change from the cached
 * GetParametrsDeviceRepository.deviceParams, so that sensitivity and the enable flag are sent
 * together. For battery cameras or doorbells, motion detection counts as on only when both the PIR
 * and motion flags are set.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.RoiInfo
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IMotionPirSensorInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import org.koin.core.component.get

import timber.log.Timber

@Suppress("TooGenericExceptionCaught") class FenrofenMotionPirSensorInteractor : IMotionPirSensorInteractor {

    /**
     * Both dependencies are lazy, so the Di lookup happens on first use and not at construction.
     */
    private val camRepository by lazy { Di.get<FenrofenCamRepository>() }
    private val aboutInteractor by lazy { Di.get<FenrofenAboutInteractor>() }

    /**
     * Runs function only when the area write succeeds. A failure is logged and swallowed, so
     * callers never see the exception.
     */
    private suspend fun setAlarmedArea(roiInfo: RoiInfo, function: suspend () -> Unit) {
        try {
            setAlarmedAreaInternal(roiInfo)
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }
        function.invoke()
    }

    /**
     * Resumes with Unit on onSuccess and throws IllegalStateException with the error code and
     * message on onFailed. If neither callback fires, the caller stays suspended.
     */
    private suspend fun setAlarmedAreaInternal(roiInfo: RoiInfo) {
        return suspendCoroutine { continuation ->
            FenrofenUser.getInstance().setAlarmArea(
                roiInfo,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String) {
                        Timber.w("setSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                        continuation.resumeWithException(IllegalStateException("setSleepModeEnabledInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]"))
                    }
                },
            )
        }
    }

    private suspend fun setPirSensitivity(value: Int) {
        FenrofenManager.setPirDetectionLevelAlarm(value) {
            Timber.w(it)
        }
    }

    /**
     * Keeps the cached motion enable flag while it changes sensitivity. For example, with
     * motionDetEnable = 1 and value 3 this sends setMotionAlarm(true, 3). With no cached params it
     * sends false.
     */
    private suspend fun setSensitivity(value: Int) {
        FenrofenManager.setMotionAlarm(GetParametrsDeviceRepository.deviceParams?.let { it.motionDetEnable == 1 } ?: false, value) {
            Timber.w(it)
        }
    }

    override suspend fun detectionZoneAvailable(naturalId: String, houseId: Int): Boolean {
        // Suspends until the connection state becomes 0 before it reads camera info. A null
        // cameraInfo gives null != 0, which is true, so the result then depends only on the model
        // check.
        ConnectionManager.connectionState.first { it == 0 }
        val model = aboutInteractor.getModel(naturalId, houseId).first()
        val cameraInfo = ConnectionManager.cameraController?.cameraInfo
        return cameraInfo?.pdt != 0 && model !in listOf("RV-3428", "RV-3429", "RV-3440", "RV-3442")
    }

    /**
     * Emits true only when roiInfo.enable is 1; a missing roiInfo gives false.
     */
    override suspend fun getDetectionZoneEnabled(naturalId: String): Flow<Boolean> {
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.roiInfo?.enable == 1 }
            .flowOn(dispatcherIO)
    }

    override suspend fun getMotionSensitivity(naturalId: String, houseId: Int): Flow<Int> {
        val camera = camRepository.getCameraByNaturalId(naturalId, houseId)
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.motionDetSensitivity }
            .flowOn(dispatcherIO)
    }

    /**
     * Example: a doorbell with pirDetEnable = 0 and motionDetEnable = 1 gives false, while any
     * other camera with the same values gives true.
     */
    override suspend fun isMotionSensorEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        val camera = camRepository.getCameraByNaturalId(naturalId, houseId)
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map {
                if (camera?.isBatteryCameraOrDorbell() == true) {
                    it.pirDetEnable == 1 && it.motionDetEnable == 1
                } else {
                    it.motionDetEnable == 1
                }
            }
            .flowOn(dispatcherIO)
    }

    /**
     * Reuses the cached region so that only the enable flag changes, and falls back to a new
     * RoiInfo when nothing is cached.
     */
    override suspend fun setDetectionZoneEnabled(naturalId: String, enabled: Boolean) {
        val roiInfo = GetParametrsDeviceRepository.deviceParams?.roiInfo ?: RoiInfo()
        roiInfo.enable = if (enabled) 1 else 0
        setAlarmedArea(roiInfo) {
            Timber.tag("Fenrofen").d("setAlarmedArea $enabled success")
        }
    }

    /**
     * The enable flag comes from the cached params inside setSensitivity.
     */
    override suspend fun setMotionSensitivity(naturalId: String, houseId: Int, value: Int) {
        setSensitivity(value)
    }

    /**
     * Local notification settings are saved and uploaded before the device is written. notify
     * stays "alarm" while motion, alarm or noise push is on. For example, enabled = false with
     * pushNotifyNoise = true still gives "alarm". Battery cameras and doorbells get PIR first,
     * then motion.
     */
    override suspend fun setMotionSensorEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        val camera = camRepository.getCameraByNaturalId(naturalId, houseId)
        camera?.pushNotifyMotion = enabled
        camera?.notify = if (enabled || camera?.alarm ?: false || camera?.pushNotifyNoise ?: false) {
            "alarm"
        } else {
            "off"
        }
        camera?.let {
            camRepository.updateLocalSettings(it)
            HouseUploader.modifyDevice(it)
        }
        if (camera?.isBatteryCameraOrDorbell() == true) {
            setPirAlarmEnabled(enabled)
            setMotionAlarmEnabled(enabled)
        } else {
            setMotionAlarmEnabled(enabled)
        }
    }

    /**
     * Returns null without calling the device when no params are cached; otherwise it keeps the
     * cached sensitivity.
     */
    suspend fun setMotionAlarmEnabled(enabled: Boolean) = withContext(dispatcherIO) {
        val deviceParams = GetParametrsDeviceRepository.deviceParams ?: return@withContext null
        FenrofenManager.setMotionAlarm(enabled, deviceParams.motionDetSensitivity) {
            Timber.w(it)
        }
    }

    suspend fun setPirAlarmEnabled(enabled: Boolean) = withContext(dispatcherIO) {
        FenrofenManager.setPirDetectionEnableAlarm(enabled) {
            Timber.w(it)
        }
    }
}
