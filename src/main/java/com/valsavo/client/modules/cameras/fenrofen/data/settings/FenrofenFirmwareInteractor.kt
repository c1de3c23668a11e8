/*
 * Exposes the camera's firmware version and whether a firmware upgrade is available, each as a
 * cold Flow emitting one value per collection. Both the device params fetch and the SDK firmware
 * check run through the connection manager's runWithRetry. The update check also needs the serial
 * and tp from the controller's camera info.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FenrofenFirmwareInteractor(
    private val connectionManager: FenrofenConnectionManager
) {

    /**
     * Unlike FenrofenAboutInteractor, this fetch is wrapped in runWithRetry.
     */
    private suspend fun getDeviceParams(): DeviceParams {
        return connectionManager.runWithRetry {
            FenrofenManager.getDeviceParams()
        }
    }

    private suspend fun getFirmwareInfo(
        firmwareCode: String,
        serial: String,
        tp: String
    ): DeviceUpgradeInfo {
        return connectionManager.runWithRetry {
            getFirmwareInfoDevInternal(firmwareCode, serial, tp)
        }
    }

    /**
     * Turns the SDK callback into a suspend call: onSuccess resumes with the upgrade info, and
     * onError resumes with an IllegalStateException carrying the code and message, which then
     * reaches runWithRetry in getFirmwareInfo.
     */
    private suspend fun getFirmwareInfoDevInternal(
        firmwareCode: String,
        snNumber: String,
        tp: String
    ): DeviceUpgradeInfo = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().checkNewFirmwareForDev(
            firmwareCode,
            snNumber,
            tp,
            object : ICheckNewFirmwareForDevCallback {
                override fun onSuccess(info: DeviceUpgradeInfo) {
                    Timber.d("onSuccess() called with: p0 upgradeStatus = [${info.upgradeStatus}]")
                    continuation.resume(info)
                }

                override fun onError(code: Int, error: String?) {
                    Timber.d("onFailed() called with: p0 = [$code] p1 = [$error]")
                    continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$code] p1 = [$error]"))
                }
            }
        )
    }

    fun getFirmwareVersion(): Flow<String> {
        return flow {
            val deviceParams = getDeviceParams()
            // For example, "2.1.0-rc" becomes "2.1.0".
            val version = deviceParams.firmwareCode.substringBefore("-")
            emit(version)
        }
    }

    fun updateAvailable(): Flow<Boolean> {
        return flow {
            val params = getDeviceParams()
            // A missing controller, camera info or serial throws IllegalStateException inside the
            // flow, so the collector receives an error instead of a value.
            val sn = connectionManager.controller?.cameraInfo?.snNum
                ?: error("snNum null")
            val tp = connectionManager.controller?.cameraInfo?.tp
                ?: error("tp null")
            val firmwareInfo = getFirmwareInfo(params.firmwareCode, sn, tp)
            // Any upgradeStatus other than zero is reported as an update being available.
            emit(firmwareInfo.upgradeStatus != 0)
        }
    }
}
