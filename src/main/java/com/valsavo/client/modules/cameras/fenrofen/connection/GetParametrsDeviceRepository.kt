/*
 * Fetches device parameters from the camera SDK and publishes them, along with the firmware code,
 * through state flows. getDeviceParamsInternal turns the SDK callback into a suspending call.
 * getNewDeviceParams catches any failure, stores the result through setDeviceParams and
 * setFirmwareCode, then runs the given action. getDevParams polls every three seconds while
 * connected and previewing or playing back, until its coroutine is cancelled. deviceParams and its
 * flow are always written together, as are firmwareCode and its flow.
 */
package com.valsavo.client.modules.cameras.fenrofen.connection

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object GetParametrsDeviceRepository {
    /**
     * Полученное параметры от камеры
     */
    var deviceParams: DeviceParams? = null
        private set

    /**
     * Код прощивки
     */
    private var firmwareCode: String? = null

    /**
     * Handle for the job running the polling loop; this object only holds it and never starts or
     * cancels it itself.
     */
    internal var jobGetDevParams: Job? = null
    /**
     * Starts from deviceParams, which is null when the object is initialised, so collectors first
     * see null.
     */
    private val mutableDeviceParamsState = MutableStateFlow(deviceParams)
    val lastDeviceParamsState: StateFlow<DeviceParams?> = mutableDeviceParamsState.asStateFlow()

    private val mutableFirmwareCodeState = MutableStateFlow<String?>(null)

    /**
     * Код прощивки
     */
    val firmwareCodeState: StateFlow<String?> = mutableFirmwareCodeState.asStateFlow()

    /**
     * Просто получение параметров от камеры
     */
    private suspend fun getDeviceParamsInternal(): DeviceParams =
        suspendCoroutine { continuation ->
            FenrofenUser.getInstance()
                .getDeviceParams(
                    object : IGetDeviceParamsCallback {
                        // A null result is treated as a failure, so the suspended caller never
                        // receives null.
                        override fun onSuccess(deviceParams: DeviceParams?) {
                            Timber.tag("Fenrofen").d("getDeviceParamsInternal success")
                            if (deviceParams == null) {
                                continuation.resumeWithException(
                                    IllegalStateException("deviceParams is null"),
                                )
                                return
                            }
                            continuation.resume(deviceParams)
                        }

                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                            Timber.tag("Fenrofen")
                                .w(
                                    "getDeviceParamsInternal onFailed() called with: " +
                                        "p0 = [$errorCode], p1 = [$errorMsg]",
                                )
                            // The code and message become "errorCode - errorMsg" and are caught in
                            // getNewDeviceParams.
                            continuation.resumeWithException(
                                IllegalStateException("$errorCode - $errorMsg"),
                            )
                        }
                    },
                )
        }

    /**
     * Установить новый полученный код прошивки камеры
     *
     * @param newFirmwareCode - Новый код прошивки камеры
     */
    private fun setFirmwareCode(newFirmwareCode: String?) {
        // A null code is ignored, so the last known code and its flow stay unchanged.
        if (null != newFirmwareCode) {
            mutableFirmwareCodeState.value = newFirmwareCode
            firmwareCode = newFirmwareCode
        }
    }

    /**
     * Сохранить новые полученные параметры камеры
     * в локальный Мутабл стейт поток, и в приватную переменную класса
     * @param newDeviceParams - Полученные параметры камеры, null when a new session starts
     */
    internal fun setDeviceParams(newDeviceParams: DeviceParams?) {
        mutableDeviceParamsState.value = newDeviceParams
        deviceParams = newDeviceParams
    }

    /**
     * Обновить параметры камеры и запустить вызов после получения параметров
     *
     * @param action - Что должен сделать после обновления параметров камеры
     */
    internal suspend fun getNewDeviceParams(action: () -> Unit) {
        // Any failure, including a null result, is logged and ends the call early; then neither
        // stored value changes and action does not run.
        val devParams: DeviceParams =
            try {
                getDeviceParamsInternal()
            } catch (e: Throwable) {
                Timber.w(e.message)
                return
            }
        setDeviceParams(devParams)
        setFirmwareCode(devParams.firmwareCode)
        action()
    }

    internal suspend fun getDevParams() {
        while (true) {
            // Checking cancellation at the top stops the loop before another fetch once the
            // coroutine is cancelled; delay would also throw on cancellation.
            if (!coroutineContext.isActive) {
                break
            }

            // Parameters are fetched only while connected and either previewing or playing back;
            // otherwise the loop just waits.
            if (ConnectionManager.isConnected() &&
                (ConnectionManager.isPreviewing() || ConnectionManager.isPlaybacking())
            ) {
                Timber.tag("Fenrofen").d("startGetParamsWorkIfNeed")
                getNewDeviceParams({ Timber.tag("Fenrofen").d("getNewDeviceParams success") })
            }

            // Each fetch starts three seconds after the previous one finished, so the real period
            // is the fetch time plus 3000 ms.
            delay(3_000)
        }
    }
}
