/*
 * Holds the state of a camera control screen and forwards user actions to ICameraInteractor. The
 * init block subscribes to the interactor's joystick, alarm-availability, camera and siren flows,
 * and copies their values into private MutableStateFlows. Public getters expose those values as
 * read-only flows, and filterNotNull keeps them silent until a first real value arrives. Mute and
 * talk actions run through deferedJobWithProgress, which sets a loading flag and a Loading,
 * Success or Error state. setMute does nothing until setFirstMuteState has run, and after that
 * point camera updates no longer overwrite muteState.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.ICameraInteractor
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.IPreferenceCameraIteractor
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.IProgress
import com.valsavo.client.utils.coroutines.deferedJobWithProgress
import com.valsavo.client.utils.saveBitmapToStorage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds

class ControlViewModel(
    internal val deviceInteractor: ICameraInteractor,
    private val houseId: Int,
    private val houseManager: HouseManager,
    internal val naturalId: String,
    private val preferencesRepository: IPreferenceCameraIteractor,
) : ViewModel() {

    /**
     * While this is false, camera updates feed muteState through preLoadMuteState and setMute
     * returns at once. setFirstMuteState sets it to true, and it is never reset.
     */
    private var firstMuteStateSet: Boolean = false
    /**
     * Keeps Unsupported until the interactor emits a non-null type.
     */
    internal val typeJoystickState: MutableStateFlow<TypeJoystick> =
        MutableStateFlow(TypeJoystick.Unsupported)
    private val voiceMuteState = MutableStateFlow<UiSettingState<Boolean>?>(null)
    private val voiceMuteLoadingState = MutableStateFlow(false)
    private val voiceTalkState = MutableStateFlow<UiSettingState<Boolean>?>(null)
    private val voiceTalkLoadingState = MutableStateFlow(false)
    private val alarmState = MutableStateFlow<Boolean?>(null)
    /**
     * Starts as true, so the alarm reads as available until the interactor reports otherwise.
     */
    internal val availableAlarmState = MutableStateFlow(true)
    private val muteState = MutableStateFlow<Boolean?>(null)
    internal val recordState = MutableStateFlow<Boolean?>(null)
    internal val sirenState = MutableStateFlow<Boolean?>(null)
    private val sirenAvailableState = MutableStateFlow<Boolean?>(null)
    private val talkState = MutableStateFlow(false)
    /**
     * A null initial value means the value is not known yet. filterNotNull keeps these public
     * flows from emitting until the first real value is set.
     */
    private val alarmFlow = alarmState.asStateFlow().filterNotNull()
    private val availableAlarmFlow: Flow<Boolean> = availableAlarmState.asStateFlow()
    private val muteFlow = muteState.asStateFlow().filterNotNull()
    private val recordFlow = recordState.asStateFlow().filterNotNull()
    private val sirenFlow = sirenState.asStateFlow().filterNotNull()
    private val sirenAvailableFlow = sirenAvailableState.asStateFlow().filterNotNull()
    private val talkFlow: Flow<Boolean> = talkState.asStateFlow()
    private val typeJoystickFlow: Flow<TypeJoystick> = typeJoystickState.asStateFlow()
    private val voiceMuteFlow: Flow<UiSettingState<Boolean>> =
        voiceMuteState.asStateFlow().filterNotNull()
    private val voiceMuteLoadingFlow: Flow<Boolean> = voiceMuteLoadingState.asStateFlow()
    private val voiceTalkFlow: Flow<UiSettingState<Boolean>> =
        voiceTalkState.asStateFlow().filterNotNull()
    private val voiceTalkLoadingFlow: Flow<Boolean> = voiceTalkLoadingState.asStateFlow()

    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until a collector
     * receives it.
     */
    private val toastChannel = Channel<Int>()

    init {
        // runCatching covers only building the flow and calling launchIn. Collection runs in the
        // separate job that launchIn starts in viewModelScope.
        viewModelScope.launch {
            runCatching {
                deviceInteractor.typeJoystick(naturalId, houseId).onEach {
                    // Null types are skipped, so the last known joystick type stays in place.
                    it?.let { typeJoystickState.emit(it) }
                }.launchIn(viewModelScope)
            }
        }
        viewModelScope.launch {
            runCatching {
                deviceInteractor.availableAlarm(naturalId, houseId).onEach {
                    availableAlarmState.emit(it)
                }.launchIn(viewModelScope)
            }
        }
        viewModelScope.launch {
            runCatching {
                // Every non-null camera update sets the alarm state. It also offers the camera's
                // mute value, which preLoadMuteState ignores once the stored mute state has been
                // applied.
                deviceInteractor.getCameraByNaturalIdFlow(naturalId, houseId).filterNotNull()
                    .onEach { camera ->
                        onAlarmChanged(camera.alarm)
                        preLoadMuteState(camera.mute)
                    }.launchIn(viewModelScope)
            }
        }
        subscribeSiren()
    }

    /**
     * Availability is read once. The siren state is subscribed only when the siren is available;
     * otherwise sirenState stays null and siren never emits.
     */
    private fun subscribeSiren() = viewModelScope.launch {
        val available = deviceInteractor.sirenAvailable(naturalId, houseId)
        sirenAvailableState.emit(available)
        if (available) {
            deviceInteractor.getSirenEnable(naturalId).onEach { sirenState.emit(it) }
                .launchIn(viewModelScope)
        }
    }

    val alarm
        get() = alarmFlow

    val availableAlarm
        get() = availableAlarmFlow

    val mute
        get() = muteFlow

    val record
        get() = recordFlow

    val siren
        get() = sirenFlow

    val sirenAvailable
        get() = sirenAvailableFlow

    val talk
        get() = talkFlow

    val toast
        get() = toastChannel

    val typeJoystick
        get() = typeJoystickFlow

    val voiceMute
        get() = voiceMuteFlow

    val voiceMuteLoading
        get() = voiceMuteLoadingFlow

    val voiceTalk
        get() = voiceTalkFlow

    val voiceTalkLoading
        get() = voiceTalkLoadingFlow

    internal fun onAlarmChanged(alarm: Boolean) = viewModelScope.launch {
        runCatching {
            alarmState.emit(alarm)
        }
    }

    /**
     * The device name becomes the name passed to the save callback along with the bitmap. The last
     * callback is empty.
     */
    fun getScreenShot() = viewModelScope.launch {
        runCatching {
            deviceInteractor.takeSnapshotForUser(
                naturalId,
                deviceInteractor.getDeviceName(),
                { bitmap, name -> saveScreenShot(bitmap, name) },
                { }
            )
        }
    }

    // Ignored once the stored mute state has been applied.
    internal fun preLoadMuteState(mute: Boolean) = viewModelScope.launch {
        // The flag is read when the launched coroutine runs, not when the call is made. tryEmit on
        // a MutableStateFlow never fails.
        if (!firstMuteStateSet) {
            runCatching {
                muteState.tryEmit(mute)
            }
        }
    }

    /**
     * The bitmap is cached under the active house's houseIdV5, not under the constructor's
     * houseId, and then written to storage. If any step throws, a warning is logged and the
     * remaining steps are skipped.
     */
    internal fun saveSnapshot(bitmap: Bitmap, name: String) = viewModelScope.launch {
        runCatching {
            val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
            PreviewRepository.putPreview(houseIdV5, naturalId, bitmap)
            bitmap.saveBitmapToStorage(name)
        }.onFailure {
            Timber.w(it)
        }
    }

    /**
     * alarmState is updated before the request, so the alarm flow changes at once. If
     * setAlarmEnable throws, runCatching swallows the error, and the next camera update from the
     * init subscription sets the alarm again.
     */
    fun setDefence(defence: Boolean) = viewModelScope.launch {
        runCatching {
            alarmState.emit(defence)
            deviceInteractor.setAlarmEnable(naturalId, houseId, defence)
        }
    }

    /**
     * The flag is set first, so any later preLoadMuteState coroutine is ignored. The stored
     * preference is sent to the device, but muteState takes the value the device then reports,
     * which may differ from the preference.
     */
    fun setFirstMuteState() = viewModelScope.launch {
        runCatching {
            firstMuteStateSet = true
            val mute = preferencesRepository.getMute(naturalId, houseId)
            deviceInteractor.setMute(naturalId, houseId, mute)
            muteState.emit(deviceInteractor.getMute())
        }
    }

    /**
     * Example: with toMute = true, the work block waits for CONNECTED, sets mute, reads back true,
     * saves true to preferences and yields true. The result block then sets muteState to true and
     * voiceMute to Success(true). Any exception makes getOrNull return null, which leads to
     * Error(null).
     */
    fun setMute(toMute: Boolean) {
        if (!firstMuteStateSet) return
        voiceMuteState.tryEmit(UiSettingState.Loading)
        deferedJobWithProgress(
            viewModelScope,
            200.milliseconds,
            object : IProgress {
                override suspend fun cancel() {
                    voiceMuteLoadingState.emit(false)
                }

                override suspend fun show() {
                    voiceMuteLoadingState.emit(true)
                }
            },
            { mute ->
                if (mute == null) {
                    voiceMuteState.tryEmit(UiSettingState.Error(null))
                    return@deferedJobWithProgress
                }
                muteState.emit(mute)
                voiceMuteState.tryEmit(UiSettingState.Success(mute))
            },
            {
                runCatching {
                    // Wait for the camera connection before changing the mute state.
                    ConnectionManager.connectionState.first { it == ConnectionManager.CONNECTED }
                    deviceInteractor.setMute(naturalId, houseId, toMute)
                    val mute = deviceInteractor.getMute()
                    // The preference stores the value the device reports after the change, not
                    // toMute.
                    preferencesRepository.setMute(naturalId, houseId, mute)
                    mute
                }.getOrNull()
            }
        )
    }

    /**
     * Only the local state changes; the interactor is not called.
     */
    fun setRecord(toRecord: Boolean) = viewModelScope.launch {
        recordState.emit(toRecord)
    }

    /**
     * sirenState is emitted only after setSirenEnable returns, so an exception leaves the old
     * value in place.
     */
    fun setSiren(enabled: Boolean) = viewModelScope.launch {
        deviceInteractor.setSirenEnable(enabled, naturalId)
        sirenState.emit(enabled)
    }

    /**
     * Only the direction is passed, with no camera id.
     */
    fun startCameraMotion(direction: MotionCamera) = viewModelScope.launch {
        deviceInteractor.startCameraMotion(direction)
    }

    /**
     * The current mute state goes to the device, and false is used while muteState is still null.
     * A false result gives Error(null); true sets talkState to true.
     */
    fun startTalk() {
        voiceTalkState.tryEmit(UiSettingState.Loading)
        deferedJobWithProgress(
            viewModelScope,
            200.milliseconds,
            object : IProgress {
                override suspend fun cancel() {
                    voiceTalkLoadingState.emit(false)
                }

                override suspend fun show() {
                    voiceTalkLoadingState.emit(true)
                }
            },
            { talk ->
                if (!talk) {
                    voiceTalkState.tryEmit(UiSettingState.Error(null))
                    return@deferedJobWithProgress
                }
                talkState.emit(true)
                voiceTalkState.tryEmit(UiSettingState.Success(talk))
            },
            {
                deviceInteractor.startVoiceTalk(
                    naturalId,
                    houseId,
                    muteState.value ?: false
                )
            }
        )
    }

    fun stopCameraMotion() = viewModelScope.launch {
        deviceInteractor.stopCameraMotion()
    }

    /**
     * On success, talkState becomes false, while voiceTalk gets Success(true). Here true reports
     * that the stop call worked, not that talk is active.
     */
    fun stopTalk() {
        voiceTalkState.tryEmit(UiSettingState.Loading)
        deferedJobWithProgress(
            viewModelScope,
            200.milliseconds,
            object : IProgress {
                override suspend fun cancel() {
                    voiceTalkLoadingState.emit(false)
                }

                override suspend fun show() {
                    voiceTalkLoadingState.emit(true)
                }
            },
            { talk ->
                if (!talk) {
                    voiceTalkState.tryEmit(UiSettingState.Error(null))
                    return@deferedJobWithProgress
                }
                talkState.emit(false)
                voiceTalkState.tryEmit(UiSettingState.Success(talk))
            },
            {
                deviceInteractor.stopVoiceTalk(naturalId, houseId)
            }
        )
    }
}
