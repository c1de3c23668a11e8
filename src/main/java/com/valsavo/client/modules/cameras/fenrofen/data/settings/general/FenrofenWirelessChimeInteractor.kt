/*
 * Connects wireless chime controls for one camera to the camera SDK's singleton user object.
 * Writes are queued as named events on ConnectionManagerChannel, and reads are derived from the
 * shared device-parameters state flow. Each public setter and the bind and unbind calls wrap a
 * private suspend helper that turns the SDK's success or failure callback into either a normal
 * return or a thrown IllegalStateException, which runCatching then routes to the caller's lambdas.
 * The melody song list is cached in songList while the melody-index flow is collected, and the
 * index setter looks its song name up in that cache, so that flow must have emitted before an
 * index is set.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.settings.interactor.general.IWirelessChimeInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FenrofenWirelessChimeInteractor(
    private val camRepository: FenrofenCamRepository,
    private val camerasInteractor: FenrofenCamerasInteractor
) : IWirelessChimeInteractor {
    /**
     * Song names last reported by the device; null until getWirelessChimeMelodyIndex has emitted
     * at least once, and read by setWirelessChimeMelodyIndexInternal to turn an index into a song
     * name.
     */
    val songList = MutableStateFlow<ArrayList<String>?>(null)

    /**
     * Both lambdas run inside the posted event block, after the SDK callback has resumed the
     * helper; on failure only the exception's message is passed on.
     */
    suspend fun bindWirelessChime(onError: (String?) -> Unit, onSuccess: () -> Unit) {
        ConnectionManagerChannel.postEvent("bindWirelessChime") {
            runCatching {
                bindWirelessChimeInternal()
            }.fold({ onSuccess.invoke() }) { onError.invoke(it.message) }
        }
    }

    /**
     * Reads the cached camerasInfos synchronously and reports true only when a camera whose
     * deviceID equals naturalId has a sub-device flagged isChime; a missing camera or a null
     * subDevices list gives false.
     */
    fun getChimeStatus(naturalId: String, onSuccess: (Boolean) -> Unit) {
        val chime = camerasInteractor.camerasInfos
            .firstOrNull { it.deviceID == naturalId }
            ?.subDevices
            ?.firstOrNull { it.isChime }
        onSuccess.invoke(chime != null)
    }

    /**
     * filterNotNull holds back emissions until parameters have been fetched, and flowOn moves the
     * upstream work to dispatcherIO. A device value of 1 means enabled; any other value, such as
     * 0, maps to false.
     */
    fun getEnableWirelessChime(): Flow<Boolean> =
        GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.wirelessChimeEnable == 1 }
            .flowOn(dispatcherIO)

    fun getWirelessChimeMelodyIndex(): Flow<Int> =
        GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map {
                // Side effect that refreshes the cache the index setter depends on, each time new
                // parameters arrive.
                songList.value = it.wirelessChimeSongList
                // indexOf returns -1 when the selected song is not in the list, and that -1 is
                // emitted as is; the default 0 is used only if the lookup throws. For example,
                // list ["a", "b"] with selection "b" emits 1.
                runCatching { it.wirelessChimeSongList.indexOf(it.wirelessChimeSelectSong) }.getOrDefault(0)
            }
            .flowOn(dispatcherIO)

    fun getWirelessChimeMelodyVolume(): Flow<Int> =
        GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.wirelessChimeVolume }
            .flowOn(dispatcherIO)

    /**
     * Only failures are reported; there is no success callback, so a caller learns of success only
     * through the parameters flow.
     */
    suspend fun setEnableWirelessChime(enable: Boolean, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setEnableWirelessChime") {
            runCatching { setEnableWirelessChimeInternal(enable) }
                .onFailure { onError.invoke(it.message) }
        }
    }

    /**
     * index is a position in songList, the same position that getWirelessChimeMelodyIndex emits,
     * not a song name.
     */
    suspend fun setWirelessChimeMelodyIndex(index: Int, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setWirelessChimeMelodyIndex") {
            runCatching { setWirelessChimeMelodyIndexInternal(index) }
                .onFailure { onError.invoke(it.message) }
        }
    }

    suspend fun setWirelessChimeMelodyVolume(volume: Int, onError: (String?) -> Unit) {
        ConnectionManagerChannel.postEvent("setWirelessChimeMelodyIndex") {
            runCatching { setWirelessChimeMelodyVolumeInternal(volume) }
                .onFailure { onError.invoke(it.message) }
        }
    }

    /**
     * Same pattern as bindWirelessChime: the success lambda runs only if the SDK reports success,
     * otherwise the error lambda receives the message.
     */
    suspend fun unbindWirelessChime(onError: (String?) -> Unit, onSuccess: () -> Unit) {
        ConnectionManagerChannel.postEvent("unbindWirelessChime") {
            runCatching {
                unbindWirelessChimeInternal()
            }.fold({ onSuccess.invoke() }) { onError.invoke(it.message) }
        }
    }

    private suspend fun bindWirelessChimeInternal() =
        suspendCoroutine {
            FenrofenUser.getInstance().bindWirelessChime(object : ISetDeviceParamsCallback {
                override fun onSuccess() =
                    it.resume(Unit)

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen").e("Bind Wireless Chime onFailed errorCode: $errorCode, errorMsg: $errorMsg")
                    it.resumeWithException(IllegalStateException("errorCode: $errorCode, errorMsg: $errorMsg"))
                }
            })
        }

    private suspend fun setEnableWirelessChimeInternal(enable: Boolean) =
        suspendCoroutine {
            // The SDK takes the enable flag as an integer, so true becomes 1 and false becomes 0,
            // matching the value getEnableWirelessChime tests.
            FenrofenUser.getInstance().setWirelessChimeEnable(if(enable) 1 else 0, object : ISetDeviceParamsCallback {
                override fun onSuccess() =
                    it.resume(Unit)

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen").e("Enable Wireless Chime onFailed errorCode: $errorCode, errorMsg: $errorMsg")
                    it.resumeWithException(IllegalStateException("errorCode: $errorCode, errorMsg: $errorMsg"))
                }
            })
        }

    private suspend fun setWirelessChimeMelodyIndexInternal(index: Int) =
        suspendCoroutine {
            // An index outside the cached list throws before the SDK is called, and that exception
            // reaches onError through runCatching; a null cache passes null as the song.
            FenrofenUser.getInstance().setWirelessChimeSong(
                songList.value?.get(index),
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() =
                        it.resume(Unit)

                    override fun onFailed(errorCode: Int, errorMsg: String) {
                        Timber.tag("Fenrofen").e("Set Wireless Chime Melody Index onFailed errorCode: $errorCode, errorMsg: $errorMsg")
                        it.resumeWithException(IllegalStateException("errorCode: $errorCode, errorMsg: $errorMsg"))
                    }
                }
            )
        }

    private suspend fun setWirelessChimeMelodyVolumeInternal(volume: Int) =
        suspendCoroutine {
            FenrofenUser.getInstance().setWirelessChimeVolume(volume, object : ISetDeviceParamsCallback {
                override fun onSuccess() =
                    it.resume(Unit)

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen").e("Set Wireless Chime volume onFailed errorCode: $errorCode, errorMsg: $errorMsg")
                    it.resumeWithException(IllegalStateException("errorCode: $errorCode, errorMsg: $errorMsg"))
                }
            })
        }

    private suspend fun unbindWirelessChimeInternal() =
        suspendCoroutine {
            FenrofenUser.getInstance().unbindWirelessChime(object : ISetDeviceParamsCallback {
                override fun onSuccess() =
                    it.resume(Unit)

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    Timber.tag("Fenrofen").e("Unbind Wireless Chime onFailed errorCode: $errorCode, errorMsg: $errorMsg")
                    it.resumeWithException(IllegalStateException("errorCode: $errorCode, errorMsg: $errorMsg"))
                }
            })
        }

    // The wireless chime is reported as unavailable for every model
    override suspend fun wirelessChimeAvailable(naturalId: String, houseId: Int): Boolean =
        when (camRepository.getCameraByNaturalId(naturalId, houseId)?.model) {
            "RV-3440", "RV-3441", "RV-3442" -> false
            else -> false
        }
}
