/*
 * ViewModel for a Yoosee camera monitor screen. setContact binds one camera and starts flows for
 * defence, spectators, SD card and record type, and mute; each writes into a public
 * MutableStateFlow that the screen reads. Screenshot and preview capture first set the P2PHandler
 * screenshot path and then ask the screenshot interactor for the file. subscribeListRecords merges
 * three record sources into records and drives progressVisibility. Camera actions do nothing until
 * setContact has run, while network status is tracked from init onward.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.content.res.Resources
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.CameraUtils
import com.valsavo.client.modules.cameras.MuteState
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCCRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeDefenceInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeLocalRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeRecordTypeInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeScreenshotInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdCardInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSpectatorsInteractor
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.saveBitmapToStorage
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.inject
import timber.log.Timber

class YooseeMonitorViewModel(
    private val ccRecordsInteractor: YooseeCCRecordsInteractor,
    private val defenceInteractor: YooseeDefenceInteractor,
    private val localRecordsInteractor: YooseeLocalRecordsInteractor,
    private val resources: Resources,
    private val recordTypeInteractor: YooseeRecordTypeInteractor,
    private val screenshotInteractor: YooseeScreenshotInteractor,
    private val sdCardInteractor: YooseeSdCardInteractor,
    private val sdRecordsInteractror: YooseeSdRecordsInteractor,
    private val spectatorsInteractor: YooseeSpectatorsInteractor,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModel() {

    /**
     * Set only by the first setContact call. While it is null, openDoor, setDefence, setMute and
     * createPreview return without doing anything.
     */
    internal var camera: YooseeCamEntity? = null

    /**
     * Guards createScreenshot against overlapping captures. It is read and written only inside
     * viewModelScope.launch without a dispatcher, so on the main dispatcher.
     */
    private var screenshotInProgress = false

    /* Имя файла скриншота для screenShotPathYoosee */
    private fun screenshotFileName(): String = "screenshot_${SystemClock.uptimeMillis()}.jpeg"

    // =========================================================================
    // Mute
    // =========================================================================
    private val houseManager: HouseManager by Di.inject<HouseManager>()

    /**
     * filterNotNull skips emissions where the camera row is absent. distinctUntilChangedBy emits
     * only when mute actually changes. Example: rows with mute false, then false with another
     * field edited, then true produce just false and true.
     */
    private fun observeMuteEnabled(naturalId: String, houseId: Int): Flow<Boolean> =
        YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .distinctUntilChangedBy { it.mute }
            .onEach { camera ->
                Timber.tag("[Yoosee]").d("isMuteEnabled $camera")
            }
            .map {
                it.mute
            }
            .flowOn(dispatcherIO)

    // =========================================================================
    // Превью
    // =========================================================================

    fun createPreview() = viewModelScope.launch(dispatcherIO) {
        // Copies the mutable property once so every later step uses the same entity. It returns if
        // no contact is bound yet.
        val localCamera = camera ?: return@launch
        // Each camera and house pair gets its own file name. For example, camera "Gate" in house
        // "Home" gives preview_Gate_Home.jpeg.
        val previewName = "preview_${localCamera.name}_${houseManager.requireActiveHouse().name}.jpeg"
        Timber.tag("[Yoosee]")
            .d("P2PHandler.getInstance().setScreenShotpath $previewName")
        // The path and name are set before the capture is requested.
        P2PHandler.getInstance()
            .setScreenShotpath(CameraUtils.screenShotPathYoosee, previewName)
        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
        // Any capture failure ends preview creation silently, and nothing is stored.
        val file = runCatching { screenshotInteractor.createScreenshot() }.getOrElse {
            return@launch
        }
        PreviewRepository.putPreview(houseIdV5, localCamera.naturalId, file)
        // The local capture file is deleted once putPreview has returned.
        file.delete()
    }

    // =========================================================================
    // Скриншот
    // =========================================================================

    fun createScreenshot() = viewModelScope.launch {
        // The name is built from the uptime clock at the time of the call.
        val fileName = screenshotFileName()
        Timber.tag("[Yoosee]")
            .d("P2PHandler.getInstance().setScreenShotpath $fileName")
        P2PHandler.getInstance()
            .setScreenShotpath(CameraUtils.screenShotPathYoosee, fileName)

        // Пропускаем, если скриншот уже сохраняется
        if (screenshotInProgress) return@launch

        // The flag is raised before the suspending capture. A second tap during a pending capture
        // therefore returns early.
        screenshotInProgress = true
        val file = runCatching { screenshotInteractor.createScreenshot() }
            .getOrElse {
                // Lowering the flag on failure keeps later attempts from being blocked for good.
                screenshotInProgress = false
                // eventChannel holds one message. If an earlier message is still unread, trySend
                // fails and this one is dropped.
                eventChannel.trySend(resources.getString(R.string.camera_screenshot_error))
                return@launch
            }
        screenshotInProgress = false

        // Compression runs on the IO dispatcher. The bitmap is then saved back on the launching
        // context.
        val bitmap = withContext(dispatcherIO) { PreviewRepository.compressToBitmap(file) }
        saveBitmapToStorage(bitmap)

        eventChannel.trySend(resources.getString(R.string.camera_screenshot_save))
        // A failed delete is swallowed, so the success message already sent stands.
        runCatching { file.delete() }
    }

    // =========================================================================
    // Управление камерой
    // =========================================================================

    fun openDoor() {
        Timber.tag("[Yoosee]").d("openDoor")
        // Does nothing when no camera is bound.
        camera?.let { YooseeManager.openDoor(it) }
    }

    fun setContact(contact: YooseeCamEntity) {
        Timber.tag("[Yoosee]").d("setContact")
        // Only the first contact is bound. Later calls return early, so the flows below are never
        // started twice.
        if (camera != null) {
            return
        }
        camera = contact

        //Состояние охраны
        defenceInteractor.getDefenceState(contact)
            .flowOn(dispatcherIO)
            .onEach {
                if (it) {
                    Timber.tag("[Yoosee]")
                        .d("[Yoosee-${contact.naturalId}] Камера поставлена на охрану")
                } else {
                    Timber.tag("[Yoosee]")
                        .d("[Yoosee-${contact.naturalId}] Камера снята с охраны")
                }

                // Holds the latest reported defence state. setDefence does not write it directly.
                defenceState.value = it
            }.launchIn(viewModelScope)

        //Спектаторы
        spectatorsInteractor.getSpectators()
            .flowOn(dispatcherIO)
            .onEach {
                Timber.tag("[Yoosee]")
                    .d("[Yoosee-${contact.naturalId}] Количество наблюдателей $it")
                spectatorsCount.value = it
            }.launchIn(viewModelScope)

        // combine emits only after both flows have produced a value, then again whenever either
        // one changes.
        combine(
            sdCardInteractor.getSdCardState(contact),
            recordTypeInteractor.getRemoteRecordType(contact) // Тип записи: 1 — запись на карту
        ) { hasCard, recordType ->
            Timber.tag("[Yoosee]")
                .d("[Yoosee-${contact.naturalId}] Запись на карту ${if (hasCard) "" else "не"} возможна")
            // Recording is enabled only for record type 1 with a card present. For example, type 1
            // with a card gives true, type 1 without a card gives false, and type 0 with a card
            // gives false.
            isSdRecordEnabled.value = recordType == 1 && hasCard
        }.flowOn(dispatcherIO)
            .launchIn(viewModelScope)

        //Состояние карты памяти
        sdCardInteractor.getSdCardState(contact)
            .flowOn(dispatcherIO)
            .onEach {
                if (it) {
                    Timber.tag("[Yoosee]")
                        .d("[Yoosee-${contact.naturalId}] Карта памяти установлена")
                } else {
                    Timber.tag("[Yoosee]")
                        .d("[Yoosee-${contact.naturalId}] Карта памяти не установлена")
                }
                // getSdCardState is collected a second time here, separately from the combine
                // above, to feed sdCardState.
                sdCardState.value = it
            }.launchIn(viewModelScope)

        // The outer launch ends at once. The inner launchIn keeps the mute collection alive in
        // viewModelScope.
        viewModelScope.launch {
            observeMuteEnabled(contact.naturalId, contact.houseId)
                .onEach {
                    Timber.tag("[Yoosee]").d("mute $it")
                    // Replaces the initial Loading state with the current mute flag.
                    mute.value = MuteState.Mute(it)
                }.launchIn(viewModelScope)
        }
    }

    // =========================================================================
    // Охранная сигнализация
    // =========================================================================

    fun setDefence(isEnabled: Boolean) {
        Timber.tag("[Yoosee]").d("setDefence $isEnabled")
        // Only asks the interactor to change defence. defenceState changes when getDefenceState
        // reports the new value.
        camera?.let { defenceInteractor.setDefence(it, isEnabled) }
    }

    fun setMute(mute: Boolean) = viewModelScope.launch {
        Timber.tag("[Yoosee]").d("setMute $mute")

        if (mute) {
            // Muting also pushes 1.0f into mVolumeLevel. trySend drops it if an earlier level is
            // still unread.
            mVolumeLevel.trySend(1.0f)
        }
        camera?.run {
            // Mutates the bound entity and persists it. observeMuteEnabled then sees the new row
            // and updates mute.
            this.mute = mute
            YooseeRepository.update(this)
        }
    }

    fun setVolume(volume: Float) {
        Timber.tag("[Yoosee]").d("setVolume $volume")
        mVolumeLevel.trySend(volume)
    }

    // =========================================================================
    // Состояние
    // =========================================================================

    private val eventChannel = Channel<String>(1)
    /**
     * Stays Loading until observeMuteEnabled first emits after setContact.
     */
    val mute = MutableStateFlow<MuteState>(MuteState.Loading)

    /**
     * Starts true so progress shows until the first record results arrive.
     */
    internal val progressVisibility = MutableStateFlow(true)
    val showProgress = progressVisibility.asStateFlow()
    val defenceState = MutableStateFlow(false)

    // В видеокамере запись возможна только при наличии карты памяти
    val isSdRecordEnabled = MutableStateFlow(false)

    val mLastVolumeLevel = MutableStateFlow(1.0f)

    /**
     * Holds one pending level. trySend fails, dropping the new value, while an earlier one is
     * unread.
     */
    val mVolumeLevel = Channel<Float>(1)

    val records = MutableStateFlow<List<VideoFile>>(listOf())

    val sdCardState = MutableStateFlow(false)

    /**
     * Shows 1 until the spectators flow first emits.
     */
    val spectatorsCount = MutableStateFlow(1)
    private val networkStatusMutable = MutableStateFlow(true)
    val networkStatus = networkStatusMutable.asStateFlow()

    init {
        networkStatusTracker.watchNetworkState()
            .flowOn(dispatcherIO)
            .onEach {
                // Explicit available and unavailable states map directly. Any other state falls
                // back to an active connection check.
                networkStatusMutable.value = when (it) {
                    is NetworkStatusTracker.NetworkState.NetworkAvailableState -> true
                    is NetworkStatusTracker.NetworkState.NetworkUnavailableState -> false
                    else -> networkStatusTracker.checkActiveConnection()
                }
            }.launchIn(viewModelScope)
    }

    // =========================================================================
    // Записи
    // =========================================================================

    fun subscribeListRecords(camEntity: YooseeCamEntity, isRefresh: Boolean) = combine(
        ccRecordsInteractor.getCCRecords(camEntity),
        sdRecordsInteractror.getSdRecords(camEntity, isRefresh),
        localRecordsInteractor.getLocalFiles(camEntity)
    ) { cc, sd, local ->
        Timber.tag("[Yoosee]").d("[Yoosee-${camEntity.naturalId}] Получено: cc ${cc?.size}, sd ${sd?.size}, local ${local?.size} видеозаписей")
        // Entries are gathered in cc, sd, local order; the order is then replaced by sorting
        // below.
        val list = mutableListOf<VideoFile>()
        cc?.let(list::addAll)
        sd?.let(list::addAll)
        local?.let(list::addAll)

        // Progress hides as soon as any list has entries. When all are empty or null, it hides
        // only if sd or cc arrived as an empty list. Example: cc null, sd null, local empty keeps
        // progress visible.
        if (
            ((sd == null || sd.isEmpty())) &&
            ((local == null || local.isEmpty())) &&
            ((cc == null || cc.isEmpty()))
        ) {
            when {
                sd != null && sd.isEmpty() -> progressVisibility.emit(false)
                cc != null && cc.isEmpty() -> progressVisibility.emit(false)
            }
        } else {
            progressVisibility.emit(false)
        }

        // null is produced only when all three sources are null. filterNotNull then drops it, so
        // records keeps its previous list.
        if (cc != null || sd != null || local != null) {
            list
        } else {
            null
        }
    }.onStart {
        // Runs on each collection start, so progress shows again on every new subscription.
        progressVisibility.emit(true)
    }
        .filterNotNull()
        .map { list -> list.sortedByDescending { camera -> camera.date?.time } }
        .onEach {
            Timber.tag("[Yoosee]").d("[Yoosee-${camEntity.naturalId}] Получено ${it.size} видеозаписей")
            // records is replaced wholesale. Each call returns its own Job, and collections from
            // earlier calls are not cancelled here.
            records.emit(it)
        }
        .flowOn(dispatcherIO)
        .launchIn(viewModelScope)

    // =========================================================================
    val events: Flow<String> get() = eventChannel.receiveAsFlow()
}
