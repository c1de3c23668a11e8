/*
 * Backs a live monitor screen for one Yoosee camera. setContact binds the camera once and starts
 * flows collected in viewModelScope, each writing into a MutableStateFlow that the UI observes;
 * the video list merges three record sources, newest first. Screenshot and preview capture both
 * set the P2PHandler screenshot path before calling the screenshot interactor, and user-facing
 * results go out as strings on messages. setDefence, createPreview and release do nothing until a
 * camera has been set.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.content.res.Resources
import android.media.MediaScannerConnection
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.CameraUtils
import com.valsavo.client.modules.cameras.CamsPreviewRepository
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.interactor.MuteAudioInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCCRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCheckPasswordInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeDefenceInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeLocalRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeRecordTypeInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeScreenshotInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdCardInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSpectatorsInteractor
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.modules.house.house.HouseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class YooseeMonitorViewModel(
    private val ccRecordsInteractor: YooseeCCRecordsInteractor,
    checkPasswordInteractor: YooseeCheckPasswordInteractor,
    private val defenceInteractor: YooseeDefenceInteractor,
    private val localRecordsInteractor: YooseeLocalRecordsInteractor,
    private val muteAudioInteractor: MuteAudioInteractor,
    recordTypeInteractor: YooseeRecordTypeInteractor,
    private val resources: Resources,
    private val screenshotInteractor: YooseeScreenshotInteractor,
    private val sdCardInteractor: YooseeSdCardInteractor,
    private val sdRecordsInteractror: YooseeSdRecordsInteractor,
    private val spectatorsInteractor: YooseeSpectatorsInteractor
) : ViewModel() {

    /**
     * Set once by setContact and never cleared; stays null until then, so camera commands check it
     * first.
     */
    private var contact: YooseeCamEntity? = null

    /**
     * Stops a second screenshot from starting while one is running; it is read and written only
     * inside createScreenshot's coroutine.
     */
    private var busy: Boolean = false
    private val houseManager: HouseManager by Di.inject()

    /**
     * Holds one buffered message; with no active collector, sent strings are lost, and because
     * trySend never suspends and its result is ignored, a send that fails is silently dropped.
     */
    private val messageChannel = BroadcastChannel<String>(1)

    /**
     * Uptime in milliseconds makes names differ between captures, e.g. screenshot_5231047.jpeg.
     */
    private fun buildScreenshotFileName(): String {
        return "screenshot_${SystemClock.uptimeMillis()}.jpeg"
    }

    /**
     * Each collector opens its own subscription and sees only messages sent after it starts
     * collecting.
     */
    val messages: Flow<String> get() = messageChannel.asFlow()
    val defenceState = MutableStateFlow(false)
    val muteState = MutableStateFlow(false)
    val recordAvailableState = MutableStateFlow(false)
    val videoFiles = MutableStateFlow<List<VideoFile>>(emptyList())
    val memoryCardState = MutableStateFlow(false)
    val spectatorCount = MutableStateFlow(1)

    /**
     * The preview name combines the camera name and the first active house name, e.g.
     * preview_Door_Home.jpeg. On success the file is stored under the house idV5 and camera id,
     * then the local copy is deleted; a failed capture is swallowed by runCatching and nothing is
     * saved.
     */
    fun createPreview() = viewModelScope.launch {
        val contact = contact ?: return@launch
        val screenShotFilePath = "preview_${contact.name}_${houseManager.firstActiveHouse().name}.jpeg"
        P2PHandler.getInstance().setScreenShotpath(CameraUtils.screenShotPathYoosee, screenShotFilePath)

        val houseId = houseManager.firstActiveHouse().idV5
        val previewFile = runCatching { screenshotInteractor.createScreenshot() }.getOrNull()
        if (previewFile != null) {
            CamsPreviewRepository.savePreview(houseId, contact.id, previewFile)
            previewFile.delete()
        }
    }

    fun createScreenshot() = viewModelScope.launch {
        P2PHandler.getInstance().setScreenShotpath(CameraUtils.screenShotPathYoosee, buildScreenshotFileName())

        // busy is cleared on both outcomes because runCatching turns any failure into null instead
        // of throwing past the reset.
        if (busy) return@launch
        busy = true
        val screenshotFile = runCatching { screenshotInteractor.createScreenshot() }.getOrNull()
        busy = false

        if (screenshotFile != null) {
            val result = resources.getString(R.string.camera_screenshot_save)
            messageChannel.trySend(result)
            // Registering the file with the media scanner lets gallery apps list the new
            // screenshot.
            MediaScannerConnection.scanFile(
                ValsavoApplication.context,
                arrayOf(screenshotFile.absolutePath),
                null,
                null
            )
        } else {
            val result = resources.getString(R.string.camera_screenshot_error)
            messageChannel.trySend(result)
        }
    }

    /**
     * Does nothing if no camera was set.
     */
    fun release() {
        contact?.let { YooseeManager.n(it) }
    }

    /**
     * Only the first call takes effect; later calls, even with another camera, are ignored, so the
     * collectors are never started twice. flowOn moves each upstream to IO while onEach runs in
     * viewModelScope, and all collection ends when the ViewModel is cleared.
     */
    fun setContact(contact: YooseeCamEntity) {
        if (this.contact != null) return
        this.contact = contact
        defenceInteractor.getDefenceState(contact)
            .flowOn(Dispatchers.IO)
            .onEach { isDefence ->
                if (isDefence) {
                    Timber.d("[Yoosee-${contact.id}] Камера поставлена на охрану")
                } else {
                    Timber.d("[Yoosee-${contact.id}] Камера снята с охраны")
                }
                defenceState.value = isDefence
            }
            .launchIn(viewModelScope)
        spectatorsInteractor.getSpectators()
            .flowOn(Dispatchers.IO)
            .onEach {
                Timber.d("[Yoosee-${contact.id}] Количество наблюдателей $it")
                spectatorCount.value = it
            }
            .launchIn(viewModelScope)
        sdCardInteractor.getSdCardState(contact)
            .flowOn(Dispatchers.IO)
            .onEach { isRecordingAvailable ->
                Timber.d("[Yoosee-${contact.id}] Запись на карту ${if (isRecordingAvailable) "" else "не"} возможна")
                recordAvailableState.value = isRecordingAvailable
            }
            .launchIn(viewModelScope)
        // Collects the same SD-card flow again, this time into memoryCardState.
        sdCardInteractor.getSdCardState(contact)
            .flowOn(Dispatchers.IO)
            .onEach { isInstalled ->
                if (isInstalled) {
                    Timber.d("[Yoosee-${contact.id}] Карта памяти установлена")
                } else {
                    Timber.d("[Yoosee-${contact.id}] Карта памяти не установлена")
                }
                memoryCardState.value = isInstalled
            }
            .launchIn(viewModelScope)
        // combine emits only after all three sources have produced a value, then again on each
        // later emission, so the list is empty until every source reports. The result is CC
        // records, then SD records, then local files.
        combine(
            ccRecordsInteractor.getCCRecords(contact),
            sdRecordsInteractror.getSdRecords(contact, false),
            localRecordsInteractor.getLocalFiles(contact)
        ) { cc, sd, local ->
            return@combine cc + sd + local
        }
            // newest records first
            .map { files ->
                files.sortedByDescending { it.date?.time }
            }
            .flowOn(Dispatchers.IO)
            .onEach { files ->
                Timber.d("[Yoosee-${this.contact?.id}] Получено ${files.size} видеозаписей")
                videoFiles.value = files
            }
            .launchIn(viewModelScope)
        muteAudioInteractor.e()
            .flowOn(Dispatchers.IO)
            .onEach { isMuted ->
                Timber.d("[Yoosee-${contact.id}] Звук ${if (isMuted) "выключен" else "включен"}")
                muteState.value = isMuted
            }
            .launchIn(viewModelScope)
    }

    /**
     * defenceState is not changed here; it updates only when the getDefenceState flow emits.
     */
    fun setDefence(value: Boolean) {
        contact?.let { defenceInteractor.setDefence(it, value) }
    }

    /**
     * When value is true, mute0 and mute1 are ignored; when false, both are passed on and default
     * to false. muteState follows the interactor's flow, not this call.
     */
    fun setAudioMuted(value: Boolean, mute0: Boolean = false, mute1: Boolean = false) {
        if (value) {
            muteAudioInteractor.f()
        } else {
            muteAudioInteractor.g(mute0, mute1)
        }
    }
}
