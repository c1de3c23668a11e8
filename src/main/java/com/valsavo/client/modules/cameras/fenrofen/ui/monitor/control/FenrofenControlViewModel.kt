/*
 * Holds the control-panel state for one camera as flows the UI can collect: talk, record, alarm
 * and mute flags, plus one-shot messages carrying string resource IDs. Each user action launches a
 * coroutine in viewModelScope that updates the matching flow and calls the camera interactor. Mute
 * is also stored per device ID so setMuteState can reapply it later. Alarm and mute changes from
 * the listener callbacks only update the flows. Screenshots are captured, saved as the active
 * house's preview, and reported through messages.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.control

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.CamsPreviewRepository
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.iot.utils.PreviewRepositoryBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class FenrofenControlViewModel(
    private val houseManager: HouseManager,
    private val fenrofenDeviceInteractor: FenrofenCameraInteractor,
    private val preferencesRepository: FenrofenPreferencesRepository
) : ViewModel(), ChangeAlarmAndMuteListener {

    val talkState = MutableStateFlow(false)
    val recordState = MutableStateFlow(false)
    /**
     * With no replay or buffer, a message emitted while nothing is collecting is dropped.
     */
    val messages = MutableSharedFlow<Int>()

    val alarmState = MutableStateFlow(false)
    val muteState = MutableStateFlow(false)


    /**
     * Saving runs in its own coroutine, so getScreenShot emits its message without waiting for the
     * save to finish.
     */
    private fun saveSnapshot(bitmap: Bitmap) {
        viewModelScope.launch {
            val house = houseManager.firstActiveHouse()
            val houseId = house.idV5
            CamsPreviewRepository.savePreview(
                houseId, fenrofenDeviceInteractor.cameraInfo.deviceID, bitmap)
        }
    }

    override fun onAlarmChanged(alarm: Boolean) {
        viewModelScope.launch {
            alarmState.emit(alarm)
        }
    }

    override fun onMuteChanged(mute: Boolean) {
        viewModelScope.launch {
            muteState.emit(mute)
        }
    }

    /**
     * Returns the launched Job. A null capture emits the failure message and stops. A bitmap that
     * isBlackBitmap flags is not stored as a preview, but the save message below is emitted either
     * way.
     */
    fun getScreenShot() = viewModelScope.launch {
        val cameraId = fenrofenDeviceInteractor.cameraInfo.deviceName
        val bitmap = fenrofenDeviceInteractor.captureScreenshot(cameraId)
        if (bitmap == null) {
            messages.emit(R.string.cant_take_screenshot)
            return@launch
        }
        if (!PreviewRepositoryBase.isBlackBitmap(bitmap)) {
            saveSnapshot(bitmap)
        }

        messages.emit(R.string.camera_screenshot_save)
    }

    fun setDefence(defence: Boolean, notify: Boolean = true) {
        viewModelScope.launch {
            alarmState.emit(defence)
        }
    }

    fun setMute(toMute: Boolean) {
        Timber.d("mute called to $toMute")
        // Runs on the IO dispatcher. The flow is updated first, then the device is muted and the
        // value is stored under this camera's device ID.
        viewModelScope.launch(Dispatchers.IO) {
            muteState.emit(toMute)
            fenrofenDeviceInteractor.setMute(toMute)
            preferencesRepository.setMuted(fenrofenDeviceInteractor.cameraInfo.deviceID, toMute)
        }
    }

    /**
     * Waits 800 ms, then passes a block to launchWhenConnected that reads the stored mute value
     * for this device ID and applies it to the camera. runCatching discards any exception thrown
     * inside.
     */
    fun setMuteState() {
        viewModelScope.launch {
            runCatching {
                delay(800)
                fenrofenDeviceInteractor.connectionManager.launchWhenConnected {
                    val muted = preferencesRepository.isMuted(fenrofenDeviceInteractor.cameraInfo.deviceID)
                    fenrofenDeviceInteractor.setMute(muted)
                }
            }
        }
    }

    /**
     * The flag is emitted only after the start or stop call returns. When stopping, video_saved is
     * emitted before the flag.
     */
    fun setRecord(toRecord: Boolean) {
        viewModelScope.launch {
            if (toRecord) {
                fenrofenDeviceInteractor.startRecording()
            } else {
                fenrofenDeviceInteractor.stopRecording()
                messages.emit(R.string.video_saved)
            }

            recordState.emit(toRecord)
        }
    }

    fun startTalk() {
        // The flag is set before calling the interactor, so the UI shows talking while startTalk
        // is still running.
        viewModelScope.launch {
            talkState.emit(true)
            fenrofenDeviceInteractor.startTalk()
        }
    }

    fun stopTalk() {
        viewModelScope.launch {
            talkState.emit(false)
            fenrofenDeviceInteractor.stopTalk()
        }
    }
}
