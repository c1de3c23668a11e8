/*
 * Turns the callback-based FenrofenUser camera SDK into suspend functions and adds JSON helpers
 * for camera data. Each private *Internal method suspends with suspendCoroutine until the SDK
 * calls back. It then resumes with Unit or the requested value, or throws an IllegalStateException
 * built from the error code and text. Public wrappers either expose those suspend calls directly,
 * so failures reach the caller as exceptions, or run them inside
 * ConnectionManagerChannel.postEvent and turn failures into onError messages. The helpers at the
 * end use the injected Moshi to parse FenrofenError and to read and write TimeItem lists.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import androidx.annotation.IntRange
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A singleton whose only stored state is the lazily injected moshi and the
 * FenrofenErrorJsonAdapter built from it; every SDK call goes through FenrofenUser.getInstance()
 * at call time.
 */
object FenrofenManager {
    /**
     * Suspends until deleteDevice reports back, so the caller's coroutine stays parked for as long
     * as the SDK takes to answer.
     */
    private suspend fun removeCameraInternal(cameraInfoId: String, fenrofenDevType: Int): Unit =
        suspendCoroutine { continuation ->
            FenrofenUser.getInstance().deleteDevice(
                cameraInfoId,
                fenrofenDevType,
                object : IResultCallback {
                    override fun onError(code: Int, error: String?) {
                        Timber.tag("Fenrofen").e("deleteDevice cameraInfoId: $cameraInfoId onError p0: $code, p1: $error")
                        // The exception message carries both values, for example code 5 with text
                        // "timeout" gives "p0: 5, p1: timeout", and removeCamera passes exactly
                        // this message to its onError.
                        continuation.resumeWithException(IllegalStateException("p0: $code, p1: $error"))
                    }

                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }
                },
            )
        }

    /**
     * The SDK takes the LED state as an Int flag, so true becomes 1 and false becomes 0.
     */
    private suspend fun setLedInternal(enabled: Boolean): Unit = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setLED(
            if (enabled) {
                1
            } else {
                0
            },
            object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("setLedInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                }

                override fun onSuccess() {
                    Timber.d("setLED $enabled")
                    continuation.resume(Unit)
                }
            },
        )
    }

    /**
     * Sensitivity is forwarded to setMotionDetection unchanged, with no range check here.
     */
    private suspend fun setMotionAlarmInternal(enabled: Boolean, sensitivity: Int): Unit =
        suspendCoroutine { continuation ->
            FenrofenUser.getInstance().setMotionDetection(
                if (enabled) {
                    1
                } else {
                    0
                },
                sensitivity,
                object : ISetDeviceParamsCallback {
                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        Timber.w("setMotionAlarmInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                        continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                    }

                    override fun onSuccess() {
                        Timber.d("Set detection alarm $enabled success")
                        continuation.resume(Unit)
                    }
                },
            )
        }

    /**
     * Public and not routed through ConnectionManagerChannel, so it runs in the caller's coroutine
     * and SDK failures surface as exceptions the caller must catch.
     */
    suspend fun getDeviceParams(): DeviceParams = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().getDeviceParams(
            object : IGetDeviceParamsCallback {
                override fun onSuccess(deviceParams: DeviceParams?) {
                    // A success callback with no params is treated as a failure, so callers only
                    // ever receive a non-null DeviceParams.
                    if (deviceParams == null) {
                        continuation.resumeWithException(IllegalStateException("deviceParams is null"))
                        return
                    }
                    continuation.resume(deviceParams)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    continuation.resumeWithException(IllegalStateException("$errorCode - $errorMsg"))
                }
            },
        )
    }

    /**
     * Direct form of setMotionAlarm: it is not queued through ConnectionManagerChannel and it
     * throws on failure instead of calling an onError callback.
     */
    suspend fun setMotionDetection(enabled: Boolean, sensitivity: Int) = setMotionAlarmInternal(enabled, sensitivity)

    /**
     * Maps to the noise alarm call, so it behaves like setNoiseAlarm but runs directly and throws
     * on failure.
     */
    suspend fun setSoundDetection(enable: Boolean, sensitivity: Int) = setNoiseAlarmInternal(enable, sensitivity)

    private suspend fun setNoiseAlarmInternal(enabled: Boolean, sensitivity: Int): Unit = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setSoundDetection(
            if (enabled) {
                1
            } else {
                0
            },
            sensitivity,
            object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("setNoiseAlarmInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                }

                override fun onSuccess() {
                    Timber.d("Set noise alarm $enabled success")
                    continuation.resume(Unit)
                }
            },
        )
    }

    /**
     * The password goes to the SDK as given, together with the 1/0 enable flag.
     */
    private suspend fun setOnvifInternal(enabled: Boolean, password: String): Unit = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setOnvif(
            if (enabled) {
                1
            } else {
                0
            },
            password,
            object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("setOnvifInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                }

                override fun onSuccess() {
                    Timber.d("setOnvif $enabled")
                    continuation.resume(Unit)
                }
            },
        )
    }

    /**
     * Only switches PIR detection on or off; the PIR sensitivity is set by a separate SDK call in
     * setPirDetectionLevelAlarmInternal.
     */
    private suspend fun setPirDetectionEnableAlarmInternal(enabled: Boolean): Unit =
        suspendCoroutine { continuation ->
            FenrofenUser.getInstance().setPirDetectionEnable(
                if (enabled) {
                    1
                } else {
                    0
                },
                object : ISetDeviceParamsCallback {
                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        Timber.w("setPirDetectionEnableAlarmInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                        continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                    }

                    override fun onSuccess() {
                        Timber.d("Set pir detection enable alarm $enabled success")
                        continuation.resume(Unit)
                    }
                },
            )
        }

    /**
     * Sets only the PIR sensitivity, leaving the enable state untouched, and forwards the value
     * without a range check.
     */
    private suspend fun setPirDetectionLevelAlarmInternal(sensitivity: Int): Unit =
        suspendCoroutine { continuation ->
            FenrofenUser.getInstance().setPirDetectionSensitivity(
                sensitivity,
                object : ISetDeviceParamsCallback {
                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        Timber.w("setPirDetectionLevelAlarmInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                        continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                    }

                    override fun onSuccess() {
                        Timber.d("Set pir detection alarm sensitivity $sensitivity success")
                        continuation.resume(Unit)
                    }
                },
            )
        }

    /**
     * No clamping happens here; the 0 to 100 range appears only as an annotation on the public
     * setSpeakerVolume.
     */
    private suspend fun setSpeakerVolumeInternal(volume: Int): Unit = suspendCoroutine { continuation ->
        FenrofenUser.getInstance().setSpeakVolume(
            volume,
            object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    Timber.w("setSpeakerVolumeInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                    continuation.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]"))
                }

                override fun onSuccess() {
                    Timber.d("Set volume $volume success")
                    continuation.resume(Unit)
                }
            },
        )
    }

    /**
     * Runs the delete directly in the caller's coroutine, not through the channel, and calls
     * exactly one of the two callbacks.
     */
    suspend fun removeCamera(
        cameraInfoId: String,
        fenrofenDevType: Int,
        onSuccess: suspend () -> Unit,
        onError: suspend (String?) -> Unit,
    ) {
        // The failure branch passes the exception message, which can be null, so onError must
        // accept a null String.
        val result = runCatching { removeCameraInternal(cameraInfoId, fenrofenDevType) }
        if (result.isSuccess) {
            onSuccess()
        } else {
            onError(result.exceptionOrNull()?.message)
        }
    }

    /**
     * The block is handed to ConnectionManagerChannel.postEvent under the name "setLed", and a
     * failure inside it goes to onError rather than being thrown to the caller.
     */
    suspend fun setLed(enabled: Boolean, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setLed") {
            runCatching { setLedInternal(enabled) }
                .onFailure { onError(it.message) }
        }
    }

    /**
     * Same queued pattern as setLed, with the enable flag and sensitivity forwarded unchanged.
     */
    suspend fun setMotionAlarm(enabled: Boolean, sensitivity: Int, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setMotionAlarm") {
            runCatching { setMotionAlarmInternal(enabled, sensitivity) }
                .onFailure { onError(it.message) }
        }
    }

    /**
     * Queued form of setSoundDetection; the failure message goes to onError.
     */
    suspend fun setNoiseAlarm(enabled: Boolean, sensitivity: Int, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setNoiseAlarm") {
            runCatching { setNoiseAlarmInternal(enabled, sensitivity) }
                .onFailure { onError(it.message) }
        }
    }

    /**
     * Queued form of the ONVIF setting; the password is passed through unchanged.
     */
    suspend fun setOnvif(enabled: Boolean, password: String, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setOnvif") {
            runCatching { setOnvifInternal(enabled, password) }
                .onFailure { onError(it.message) }
        }
    }

    /**
     * Queued form of the PIR on/off switch; it does not change the PIR sensitivity.
     */
    suspend fun setPirDetectionEnableAlarm(enabled: Boolean, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setPirDetectionEnableAlarm") {
            runCatching { setPirDetectionEnableAlarmInternal(enabled) }
                .onFailure { onError(it.message) }
        }
    }

    /**
     * Queued form of the PIR sensitivity setting; it does not change whether PIR detection is
     * enabled.
     */
    suspend fun setPirDetectionLevelAlarm(sensitivity: Int, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setPirDetectionLevelAlarm") {
            runCatching { setPirDetectionLevelAlarmInternal(sensitivity) }
                .onFailure { onError(it.message) }
        }
    }

    suspend fun setSpeakerVolume(@IntRange(from = 0, to = 100) volume: Int, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setSpeakerVolume") {
            runCatching { setSpeakerVolumeInternal(volume) }
                .onFailure { onError(it.message) }
        }
    }

    /**
     * Malformed JSON makes the adapter throw, and the JSON literal null makes fromJson return
     * null, which the !! then turns into a NullPointerException.
     */
    @Throws(IOException::class)
    fun String.toFenrofenError(): FenrofenError {
        return adapter.fromJson(this)!!
    }

    /**
     * Never throws: null or blank input such as "" or "  " gives an empty list, and a parse
     * failure is logged and also gives an empty list. The JSON text "null" parses to null, which
     * is why the return type is nullable.
     */
    fun String?.toFenrofenListTimeItem(): List<TimeItem>? {
        return if (this.isNullOrBlank()) {
            emptyList()
        } else {
            // The parameterized List<TimeItem> type and its adapter are rebuilt on every call
            // rather than cached.
            val type = Types.newParameterizedType(
                List::class.java,
                TimeItem::class.java,
            )
            val adapter: JsonAdapter<List<TimeItem>> = moshi.adapter(type)
            try {
                adapter.fromJson(this)
            } catch (e: Exception) {
                Timber.e(e)
                emptyList()
            }
        }
    }

    /**
     * Writes the same List<TimeItem> JSON shape that toFenrofenListTimeItem reads, so the two
     * round-trip. An empty list becomes "[]".
     */
    fun List<TimeItem>.toStringFenrofenTimeList(): String {
        // Uses the same List<TimeItem> type as the reader, so a list written here can be read back
        // by toFenrofenListTimeItem.
        val type = Types.newParameterizedType(
            List::class.java,
            TimeItem::class.java,
        )
        val adapter: JsonAdapter<List<TimeItem>> = moshi.adapter(type)
        return adapter.toJson(this)
    }

    /**
     * Koin's inject delegate looks Moshi up through Di on first read rather than at declaration.
     */
    private val moshi: Moshi by Di.inject()

    /**
     * Built during object initialization and reads moshi right away, so the moshi delegate above
     * must stay declared before this line. The first touch of FenrofenManager therefore resolves
     * moshi, and injection has to be ready by then.
     */
    val adapter: FenrofenErrorJsonAdapter = FenrofenErrorJsonAdapter(moshi)
}
