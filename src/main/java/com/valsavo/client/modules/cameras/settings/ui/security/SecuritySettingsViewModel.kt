/*
 * Holds the security settings of one camera, identified by naturalId and houseId, as read-only
 * state flows for the UI: alarm, alarm notification, notification time, auto-track, motion,
 * detection zone, noise and additional sensors. On creation, init starts one IO coroutine per
 * feature. Most of them first ask their interactor whether the feature is available, publish that
 * boolean, and only then collect the feature's value flow into UiSettingState.Success. The setters
 * only mark the affected flows as Loading and call the interactor, so the new value must come back
 * through those running subscriptions. Alarm and alarm-notification collection is restarted
 * through the shared job each time the security flow emits.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.modules.cameras.settings.interactor.security.IAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.INoiseSensorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.ITimeNotificationInteractor
import com.valsavo.client.modules.cameras.settings.ui.security.state.AdditionalCameraSensor
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The interactors are the only source and sink of setting values; this class never computes a
 * setting itself, it only maps emissions into state and forwards changes.
 */
class SecuritySettingsViewModel(
    internal val naturalId: String,
    internal val houseId: Int,
    private val additionalSensorsInteractor: IAdditionalSensorsInteractor,
    internal val alarmInteractor: IAlarmInteractor,
    internal val alarmNotificationInteractor: IAlarmNotificationInteractor,
    private val alarmTimeNotificationInteractor: ITimeNotificationInteractor,
    private val autoTrackInteractor: IAutoTrackInteractor,
    private val motionSensorInteractor: IMotionPirSensorInteractor,
    private val noiseSensorInteractor: INoiseSensorInteractor,
) : ViewModel() {

    /**
     * Holds the coroutine started by alarmJob. subscribeSecurity cancels it and replaces it on
     * every security emission. Because alarmJob uses launchIn(this), its collectors are children
     * of this job and stop with it.
     */
    internal var job: Job? = null

    /** Add additional sensor option */
    private val mutableAddSensorAvailable = MutableStateFlow<Boolean?>(null)

    /** Additional sensors */
    internal val mutableAdditionalSensorsList = MutableStateFlow<UiSettingState<List<AdditionalCameraSensor>>>(UiSettingState.Loading)

    /** Check if alarm is available */
    private val mutableAlarmAvailable = MutableStateFlow<Boolean?>(null)

    /** Check when alarm is enabled */
    internal val mutableAlarmEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    /** Check if alarm notifications are available */
    private val mutableAlarmNotificationAvailable = MutableStateFlow<Boolean?>(null)

    /** Check when alarm notification is enabled */
    internal val mutableAlarmNotificationEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    /** Alarm time notification value */
    internal val mutableAlarmTimeNotification = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)

    /** Check if alarm time notification is available */
    private val mutableAlarmTimeNotificationAvailable = MutableStateFlow<Boolean?>(null)

    /** Check if auto-track is available */
    private val mutableAutoTrackAvailable = MutableStateFlow<Boolean?>(null)

    /** Auto-track state */
    internal val mutableAutoTrackEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    /** Check if detection option is available */
    private val mutableDetectionZoneAvailable = MutableStateFlow<Boolean?>(null)

    /** Detection option state */
    internal val mutableDetectionZoneEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    /** Motion sensor sensitivity */
    internal val mutableMotionSensitivity = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)

    /** Motion sensor enabled */
    internal val mutableMotionSensorEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    /** Noise sensor sensitivity */
    internal val mutableNoiseSensitivity = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)

    /** Check if noise sensor is available */
    private val mutableNoiseSensorAvailable = MutableStateFlow<Boolean?>(null)

    /** Noise sensor enabled */
    internal val mutableNoiseSensorEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    /** Security state */
    internal val mutableSecurityEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)

    // Observable
    val addSensorAvailable = mutableAddSensorAvailable.asStateFlow()
    val additionalSensorsList = mutableAdditionalSensorsList.asStateFlow()
    val alarmAvailable = mutableAlarmAvailable.asStateFlow()
    val alarmEnabled = mutableAlarmEnabled.asStateFlow()
    val alarmNotificationAvailable = mutableAlarmNotificationAvailable.asStateFlow()
    val alarmNotificationEnabled = mutableAlarmNotificationEnabled.asStateFlow()
    val alarmTimeNotification = mutableAlarmTimeNotification.asStateFlow()
    val alarmTimeNotificationAvailable = mutableAlarmTimeNotificationAvailable.asStateFlow()
    val autoTrackAvailable = mutableAutoTrackAvailable.asStateFlow()
    val autoTrackEnabled = mutableAutoTrackEnabled.asStateFlow()
    val detectionZoneAvailable = mutableDetectionZoneAvailable.asStateFlow()
    val detectionZoneEnabled = mutableDetectionZoneEnabled.asStateFlow()
    val motionSensitivity = mutableMotionSensitivity.asStateFlow()
    val motionSensorEnabled = mutableMotionSensorEnabled.asStateFlow()
    val noiseSensitivity = mutableNoiseSensitivity.asStateFlow()
    val noiseSensorAvailable = mutableNoiseSensorAvailable.asStateFlow()
    val noiseSensorEnabled = mutableNoiseSensorEnabled.asStateFlow()
    val securityEnabled = mutableSecurityEnabled.asStateFlow()

    /**
     * Each call launches its own coroutine on dispatcherIO, so the order here does not fix the
     * order in which results arrive. The returned Jobs are not kept; these subscriptions end only
     * when viewModelScope is cancelled.
     */
    init {
        subscribeAlarmAvailable()
        subscribeAlarmTimeNotificationAvailable()
        subscribeAutoTrack()
        subscribeMotionSensor()
        subscribeMotionSensitivity()
        subscribeDetectionZoneAvailable()
        subscribeNoiseSensorAvailable()
        subscribeAddSensorAvailable()
    }

    /** Observes alarm and alarm notification states for the available options */
    private fun alarmJob(alarmAvailable: Boolean, notificationAvailable: Boolean) = viewModelScope.launch(dispatcherIO) {
        // Each branch is independent. For example, with alarmAvailable false and
        // notificationAvailable true, only the notification flow is collected, and
        // mutableAlarmEnabled keeps whatever it last held.
        if (alarmAvailable) {
            alarmInteractor
                .isAlarmEnabled(naturalId, houseId)
                .onEach { mutableAlarmEnabled.value = UiSettingState.Success(it) }
                .launchIn(this)
        }
        if (notificationAvailable) {
            alarmNotificationInteractor
                .isAlarmNotificationEnabled(naturalId)
                .onEach { mutableAlarmNotificationEnabled.value = UiSettingState.Success(it) }
                .launchIn(this)
        }
    }

    /**
     * addSensorAvailable is awaited before anything else, so the sensor list is never requested
     * for a camera that reports false.
     */
    private fun subscribeAddSensorAvailable() = viewModelScope.launch(dispatcherIO) {
        val available = additionalSensorsInteractor.addSensorAvailable(naturalId = naturalId, houseId = houseId)
        mutableAddSensorAvailable.value = available
        if (available) {
            subscribeAdditionalSensorsList()
        }
    }

    /**
     * The collection is launched in viewModelScope, not in the job this function returns. That job
     * finishes at once, and cancelling it would not stop the list updates.
     */
    private fun subscribeAdditionalSensorsList() = viewModelScope.launch(dispatcherIO) {
        additionalSensorsInteractor
            .getAdditionalSensors(naturalId = naturalId, houseId = houseId)
            .onEach { mutableAdditionalSensorsList.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    /**
     * The two availability calls run one after the other. subscribeSecurity is a suspend call made
     * inline, so this coroutine stays suspended collecting the security flow for as long as that
     * flow runs. If both checks return false, mutableSecurityEnabled stays Loading.
     */
    private fun subscribeAlarmAvailable() = viewModelScope.launch(dispatcherIO) {
        val alarmAvailable = alarmInteractor.alarmAvailable(naturalId = naturalId)
        mutableAlarmAvailable.value = alarmAvailable
        val alarmNotificationAvailable = alarmNotificationInteractor.alarmNotificationAvailable(naturalId = naturalId)
        mutableAlarmNotificationAvailable.value = alarmNotificationAvailable
        if (alarmAvailable || alarmNotificationAvailable) {
            subscribeSecurity(alarmAvailable, alarmNotificationAvailable)
        }
    }

    /**
     * A null emission is skipped rather than published, so the previous value (or Loading) stays
     * on screen until a non-null value arrives.
     */
    private fun subscribeAlarmTimeNotification() = viewModelScope.launch(dispatcherIO) {
        alarmTimeNotificationInteractor
            .getTimeNotification(naturalId = naturalId, houseId = houseId)
            .collectLatest { it?.let { mutableAlarmTimeNotification.value = UiSettingState.Success(it) } }
    }

    /**
     * Unlike the other availability checks, this one takes no camera or house id.
     */
    private fun subscribeAlarmTimeNotificationAvailable() = viewModelScope.launch(dispatcherIO) {
        val available = alarmTimeNotificationInteractor.timeNotificationAvailable()
        mutableAlarmTimeNotificationAvailable.value = available
        if (available) {
            subscribeAlarmTimeNotification()
        }
    }

    /**
     * The enabled-state collection is launched in viewModelScope, so it outlives the coroutine
     * that started it.
     */
    private fun subscribeAutoTrack() = viewModelScope.launch(dispatcherIO) {
        val available = autoTrackInteractor.autoTrackAvailable(naturalId = naturalId, houseId = houseId)
        mutableAutoTrackAvailable.value = available
        if (available) {
            autoTrackInteractor
                .isAutoTrackEnabled(naturalId = naturalId, houseId = houseId)
                .onEach { mutableAutoTrackEnabled.value = UiSettingState.Success(it) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * collectLatest would cancel an unfinished handler when a newer value arrives. Here the
     * handler is a single non-suspending assignment, so every value is written.
     */
    private fun subscribeDetectionZone() = viewModelScope.launch(dispatcherIO) {
        motionSensorInteractor
            .getDetectionZoneEnabled(naturalId = naturalId)
            .collectLatest { mutableDetectionZoneEnabled.value = UiSettingState.Success(it) }
    }

    /**
     * The detection-zone state is only collected when this check is true. setMotionSensorEnabled
     * still sets the state to Loading either way.
     */
    private fun subscribeDetectionZoneAvailable() = viewModelScope.launch(dispatcherIO) {
        val available = motionSensorInteractor.detectionZoneAvailable(naturalId = naturalId, houseId = houseId)
        mutableDetectionZoneAvailable.value = available
        if (available) {
            subscribeDetectionZone()
        }
    }

    /**
     * Motion sensitivity and motion-sensor state are collected without any availability check,
     * unlike the other features.
     */
    private fun subscribeMotionSensitivity() = viewModelScope.launch(dispatcherIO) {
        motionSensorInteractor
            .getMotionSensitivity(naturalId = naturalId, houseId = houseId)
            .collect { mutableMotionSensitivity.value = UiSettingState.Success(it) }
    }

    private fun subscribeMotionSensor() = viewModelScope.launch(dispatcherIO) {
        motionSensorInteractor
            .isMotionSensorEnabled(naturalId = naturalId, houseId = houseId)
            .collectLatest { mutableMotionSensorEnabled.value = UiSettingState.Success(it) }
    }

    /**
     * As with the time notification, null sensitivity values are dropped and the last shown state
     * is kept.
     */
    private fun subscribeNoiseSensitivity() = viewModelScope.launch(dispatcherIO) {
        noiseSensorInteractor
            .getNoiseSensitivity(naturalId = naturalId)
            .collect { it?.let { mutableNoiseSensitivity.value = UiSettingState.Success(it) } }
    }

    private fun subscribeNoiseSensor() = viewModelScope.launch(dispatcherIO) {
        noiseSensorInteractor
            .isNoiseSensorEnabled(naturalId = naturalId)
            .collect { it?.let { mutableNoiseSensorEnabled.value = UiSettingState.Success(it) } }
    }

    /**
     * Sensor state and sensitivity are started as two separate coroutines, so they update
     * independently of each other.
     */
    private fun subscribeNoiseSensorAvailable() = viewModelScope.launch(dispatcherIO) {
        val available = noiseSensorInteractor.noiseSensorAvailable(naturalId = naturalId, houseId = houseId)
        mutableNoiseSensorAvailable.value = available
        if (available) {
            subscribeNoiseSensor()
            subscribeNoiseSensitivity()
        }
    }

    /**
     * The alarm and notification availability is fixed when this is called, so every restart of
     * alarmJob uses the same pair of flags.
     */
    private suspend fun subscribeSecurity(alarmAvailable: Boolean, alarmNotificationAvailable: Boolean) {
        alarmInteractor
            .isSecurityEnabled(naturalId = naturalId, houseId = houseId)
            .collect { securityEnabled ->
                mutableSecurityEnabled.value = UiSettingState.Success(securityEnabled)
                // Cancelling before replacing means each security change re-subscribes the alarm
                // flows from scratch. For example, emissions true then false start two alarmJobs,
                // and the first is cancelled before the second begins.
                job?.cancel()
                job = alarmJob(alarmAvailable, alarmNotificationAvailable)
            }
    }

    /** Change additional sensor icon */
    fun changeAdditionalSensorIcon(sensor: AdditionalCameraSensor, newIcon: DeviceView): Job =
        viewModelScope.launch(dispatcherIO) {
            // No state is set to Loading here. The change is visible only if the
            // getAdditionalSensors flow, collected only when adding sensors is available, emits
            // the updated list.
            additionalSensorsInteractor.changeSensorIcon(
                naturalId = naturalId,
                houseId = houseId,
                sensor = sensor,
                newIcon = newIcon
            )
        }

    /** Change additional sensor name */
    fun changeAdditionalSensorName(sensor: AdditionalCameraSensor, newName: String): Job =
        viewModelScope.launch(dispatcherIO) {
            additionalSensorsInteractor.changeSensorName(
                naturalId = naturalId,
                houseId = houseId,
                sensor = sensor,
                newName = newName
            )
        }

    /** Remove additional sensor */
    fun removeAdditionalSensor(sensor: AdditionalCameraSensor) = viewModelScope.launch(dispatcherIO) {
        // As with the rename and icon change, removal shows up only through the next emission of
        // the sensor-list flow.
        additionalSensorsInteractor.removeSensor(naturalId = naturalId, houseId = houseId, sensor = sensor)
    }

    /**
     * The time notification is also reset to Loading, because both values are expected to arrive
     * again after the alarm changes. Each stays Loading until its own flow emits.
     */
    fun setAlarmEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        mutableAlarmEnabled.value = UiSettingState.Loading
        mutableAlarmTimeNotification.value = UiSettingState.Loading
        alarmInteractor.setAlarmEnabled(naturalId = naturalId, houseId = houseId, enabled = enabled)
    }

    /**
     * Only the notification state is reset; the alarm and security states keep their current
     * values.
     */
    fun setAlarmNotificationEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        mutableAlarmNotificationEnabled.value = UiSettingState.Loading
        alarmNotificationInteractor.setAlarmNotificationEnabled(naturalId = naturalId, enabled = enabled)
    }

    /**
     * Changing the notification time also puts the alarm switch back to Loading, the same pair
     * that setAlarmEnabled resets.
     */
    fun setAlarmTimeNotification(value: Int) = viewModelScope.launch(dispatcherIO) {
        mutableAlarmEnabled.value = UiSettingState.Loading
        mutableAlarmTimeNotification.value = UiSettingState.Loading
        alarmTimeNotificationInteractor.setTimeNotification(naturalId = naturalId, houseId = houseId, value = value)
    }

    /**
     * Auto-track is reset alone; if its flow was never collected because auto-track is
     * unavailable, it stays Loading.
     */
    fun setAutoTrackEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        mutableAutoTrackEnabled.value = UiSettingState.Loading
        autoTrackInteractor.setAutoTrackEnabled(naturalId = naturalId, houseId = houseId, enabled = enabled)
    }

    fun setDetectionZoneEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        mutableDetectionZoneEnabled.value = UiSettingState.Loading
        motionSensorInteractor.setDetectionZoneEnabled(naturalId = naturalId, enabled = enabled)
    }

    /**
     * The enabled switch is also reset, so both controls show Loading until the motion flows emit
     * again.
     */
    fun setMotionSensitivity(value: Int) = viewModelScope.launch(dispatcherIO) {
        mutableMotionSensorEnabled.value = UiSettingState.Loading
        mutableMotionSensitivity.value = UiSettingState.Loading
        motionSensorInteractor.setMotionSensitivity(naturalId = naturalId, houseId = houseId, value = value)
    }

    /**
     * Detection zone is reset as well because it depends on the motion sensor. It is restored only
     * if detectionZoneAvailable returned true and its flow emits.
     */
    fun setMotionSensorEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        mutableMotionSensorEnabled.value = UiSettingState.Loading
        mutableMotionSensitivity.value = UiSettingState.Loading
        mutableDetectionZoneEnabled.value = UiSettingState.Loading
        motionSensorInteractor.setMotionSensorEnabled(naturalId = naturalId, houseId = houseId, enabled = enabled)
    }

    /**
     * Like setMotionSensitivity, this resets both the noise switch and its sensitivity, and relies
     * on both noise flows emitting again.
     */
    fun setNoiseSensitivity(value: Int) = viewModelScope.launch(dispatcherIO) {
        mutableNoiseSensorEnabled.value = UiSettingState.Loading
        mutableNoiseSensitivity.value = UiSettingState.Loading
        noiseSensorInteractor.setNoiseSensitivity(naturalId = naturalId, value = value)
    }

    /**
     * Resetting sensitivity as well keeps the two noise controls consistent while the interactor
     * applies the change.
     */
    fun setNoiseSensorEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        mutableNoiseSensorEnabled.value = UiSettingState.Loading
        mutableNoiseSensitivity.value = UiSettingState.Loading
        noiseSensorInteractor.setNoiseSensorEnabled(naturalId = naturalId, enabled = enabled)
    }

    companion object {
        private const val LOADING = 0
    }
}
