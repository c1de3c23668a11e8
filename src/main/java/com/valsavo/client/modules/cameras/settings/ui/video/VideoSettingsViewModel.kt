/*
 * Loads and edits the video settings of one camera, identified by naturalId and houseId, through
 * eight interactors. On creation, init launches one coroutine per setting on dispatcherIO. Most of
 * these first ask the interactor whether the setting is available and publish that answer. Only if
 * it is true do they launch a second coroutine that collects the setting's value flow into a state
 * flow as UiSettingState.Success. Each setter marks its state Loading and calls the interactor.
 * The Success that follows comes from the collecting coroutine, since nothing else writes it. All
 * coroutines run in viewModelScope and stop when the view model is cleared.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.settings.interactor.video.IComebackPositionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IFormatCompressionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.INightModeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IOnvifInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IRTSPInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoColorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoQualityInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoRotationInteractor
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * naturalId is passed to every interactor call. houseId is passed only to the ONVIF availability
 * check, the RTSP enabled read and write, the video quality calls and the rotation calls.
 */
@StabilityInferred(parameters = 0)
class VideoSettingsViewModel(
    private val comebackPositionInteractor: IComebackPositionInteractor,
    private val naturalId: String,
    private val formatCompressionInteractor: IFormatCompressionInteractor,
    private val houseId: Int,
    private val nightModeInteractor: INightModeInteractor,
    private val onvifInteractor: IOnvifInteractor,
    private val rtspInteractor: IRTSPInteractor,
    private val videoColorInteractor: IVideoColorInteractor,
    private val videoQualityInteractor: IVideoQualityInteractor,
    private val videoRotationInteractor: IVideoRotationInteractor,
) : ViewModel() {
    /**
     * An availability flag is null until the interactor answers. After that it is true or false;
     * when it is false, the matching value flow is never collected.
     */
    private val comebackPositionAvailableState = MutableStateFlow<Boolean?>(null)
    /**
     * A value state stays Loading until its flow emits a first non-null value. A setter puts it
     * back to Loading until the next emission.
     */
    private val comebackPositionEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    private val formatCompressionState = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)
    private val formatCompressionAvailableState = MutableStateFlow<Boolean?>(null)
    private val nightModeState = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)
    private val nightModeAvailableState = MutableStateFlow<Boolean?>(null)
    private val onvifAvailableState = MutableStateFlow<Boolean?>(null)
    private val rtspAvailableState = MutableStateFlow<Boolean?>(null)
    private val rtspEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    private val videoColorState = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)
    private val videoColorAvailableState = MutableStateFlow<Boolean?>(null)
    private val videoQualityState = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    private val videoQualityAvailableState = MutableStateFlow<Boolean?>(null)
    private val videoRotationEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    /**
     * Starts as an empty array and is filled at most once, and only when video quality is
     * available.
     */
    private val videoSupportQualityState = MutableStateFlow(arrayOf<String>())

    /**
     * These read-only views let the UI observe the state without writing it; only this class
     * changes the mutable flows.
     */
    val comebackPositionAvailable = comebackPositionAvailableState.asStateFlow()
    val comebackPositionEnabled = comebackPositionEnabledState.asStateFlow()
    val formatCompression = formatCompressionState.asStateFlow()
    val formatCompressionAvailable = formatCompressionAvailableState.asStateFlow()
    val nightMode = nightModeState.asStateFlow()
    val nightModeAvailable = nightModeAvailableState.asStateFlow()
    val onvifAvailable = onvifAvailableState.asStateFlow()
    val rtspAvailable = rtspAvailableState.asStateFlow()
    val rtspEnabled = rtspEnabledState.asStateFlow()
    val videoColor = videoColorState.asStateFlow()
    val videoColorAvailable = videoColorAvailableState.asStateFlow()
    val videoQuality = videoQualityState.asStateFlow()
    val videoQualityAvailable = videoQualityAvailableState.asStateFlow()
    val videoRotationEnabled = videoRotationEnabledState.asStateFlow()
    val videoSupportQuality = videoSupportQualityState.asStateFlow()

    /**
     * Each call only launches a coroutine and returns at once, so the settings load concurrently.
     * The order of these calls does not fix the order in which results arrive.
     */
    init {
        subscribeNightMode()
        subscribeVideoColor()
        subscribeVideoQuality()
        subscribeVideoRotation()
        subscribeOnvif()
        subscribeRtsp()
        subscribeComebackPosition()
        subscribeFormatCompression()
    }

    private fun subscribeComebackPosition() = viewModelScope.launch(dispatcherIO) {
        val available = comebackPositionInteractor.comebackPositionAvailable(naturalId)
        comebackPositionAvailableState.value = available

        // When this is false, comebackPositionEnabled keeps its initial Loading, because no other
        // code here sets a value for it.
        if (available)
            subscribeComebackPositionEnabled()
    }

    private fun subscribeComebackPositionEnabled() = viewModelScope.launch(dispatcherIO) {
        // Null emissions are skipped, so the state keeps its previous Loading or Success.
        // collectLatest cancels a still-running block when a newer value arrives; with a plain
        // assignment the outcome matches collect.
        comebackPositionInteractor.isComebackPositionEnabled(naturalId)
            .collectLatest { it?.let { comebackPositionEnabledState.value = UiSettingState.Success(it) } }
    }

    private fun subscribeFormatCompression() = viewModelScope.launch(dispatcherIO) {
        val available = formatCompressionInteractor.formatCompressionAvailable(naturalId)
        formatCompressionAvailableState.value = available

        if (available)
            subscribeCompressionFormatValue()
    }

    private fun subscribeCompressionFormatValue() = viewModelScope.launch(dispatcherIO) {
        // A null emission leaves the last published compression value in place rather than
        // clearing it.
        formatCompressionInteractor.getFormatCompression(naturalId).collect { it?.let { formatCompressionState.value = UiSettingState.Success(it) } }
    }

    private fun subscribeNightMode() = viewModelScope.launch(dispatcherIO) {
        val available = nightModeInteractor.nightModeAvailable(naturalId)
        nightModeAvailableState.value = available

        if (available)
            subscribeNightModeValue()
    }

    private fun subscribeNightModeValue() = viewModelScope.launch(dispatcherIO) {
        nightModeInteractor.getNightMode(naturalId).collect { it?.let { nightModeState.value = UiSettingState.Success(it) } }
    }

    /**
     * ONVIF has only an availability flag and no value flow. It is the only availability check
     * that also takes houseId.
     */
    private fun subscribeOnvif() = viewModelScope.launch(dispatcherIO) {
        onvifAvailableState.value = onvifInteractor.onvifAvailable(naturalId, houseId)
    }

    /**
     * The same pattern applies here: availability is published first, then the enabled flow is
     * collected only for a camera that supports RTSP.
     */
    private fun subscribeRtsp() = viewModelScope.launch(dispatcherIO) {
        val available = rtspInteractor.rtspAvailable(naturalId)
        rtspAvailableState.value = available

        if (available)
            subscribeRtspEnabled()
    }

    private fun subscribeRtspEnabled() = viewModelScope.launch(dispatcherIO) {
        rtspInteractor.isRTSPEnabled(naturalId, houseId).collect { it?.let { rtspEnabledState.value = UiSettingState.Success(it) } }
    }

    private fun subscribeVideoColor() = viewModelScope.launch(dispatcherIO) {
        val available = videoColorInteractor.videoColorAvailable(naturalId)
        videoColorAvailableState.value = available

        if (available)
            subscribeVideoColorValue()
    }

    private fun subscribeVideoColorValue() = viewModelScope.launch(dispatcherIO) {
        videoColorInteractor.getVideoColor(naturalId).collect { it?.let { videoColorState.value = UiSettingState.Success(it) } }
    }

    private fun subscribeVideoQuality() = viewModelScope.launch(dispatcherIO) {
        val available = videoQualityInteractor.videoQualityAvailable(naturalId)
        videoQualityAvailableState.value = available

        if (available) {
            // The supported options are fetched and published before the value collector is
            // launched, so the list is set by the time that collection starts.
            videoSupportQualityState.value = videoQualityInteractor.getSupportQuality(naturalId, houseId)
            subscribeVideoQualityValue()
        }
    }

    private fun subscribeVideoQualityValue() = viewModelScope.launch(dispatcherIO) {
        // There is no null check here: the state's type is UiSettingState<String>, so every
        // emitted value is wrapped as Success directly.
        videoQualityInteractor.getVideoQuality(naturalId, houseId).collect { videoQualityState.value = UiSettingState.Success(it) }
    }

    /**
     * Rotation has no availability check and starts collecting at once. Its state therefore leaves
     * Loading as soon as the flow first emits.
     */
    private fun subscribeVideoRotation() = viewModelScope.launch(dispatcherIO) {
        videoRotationInteractor.getVideoRotationEnabled(naturalId, houseId).collectLatest { videoRotationEnabledState.value = UiSettingState.Success(it) }
    }

    /**
     * Setters run on viewModelScope's default dispatcher, not dispatcherIO. For example, with
     * enabled = true the state turns Loading, the interactor stores true, and the state becomes
     * Success(true) only when isComebackPositionEnabled emits. If that flow was never collected,
     * the state stays Loading.
     */
    fun setComebackPositionEnabled(enabled: Boolean) = viewModelScope.launch {
        comebackPositionEnabledState.value = UiSettingState.Loading
        comebackPositionInteractor.setComebackPositionEnabled(naturalId, enabled)
    }

    /**
     * Setting the compression format follows the same pattern: Loading first, then the write; the
     * new value comes back through getFormatCompression.
     */
    fun setFormatCompression(value: Int) = viewModelScope.launch {
        formatCompressionState.value = UiSettingState.Loading
        formatCompressionInteractor.setFormatCompression(naturalId, value)
    }

    /**
     * The integer is handed to the interactor unchanged; any meaning or range of the night mode
     * value is handled there.
     */
    fun setNightMode(value: Int) = viewModelScope.launch {
        nightModeState.value = UiSettingState.Loading
        nightModeInteractor.setNightMode(naturalId, value)
    }

    /**
     * houseId is passed along with naturalId, matching the isRTSPEnabled read used for the
     * collection.
     */
    fun setRTSPEnabled(enabled: Boolean) = viewModelScope.launch {
        rtspEnabledState.value = UiSettingState.Loading
        rtspInteractor.setRTSPEnabled(naturalId, houseId, enabled)
    }

    fun setVideoColor(value: Int) = viewModelScope.launch {
        videoColorState.value = UiSettingState.Loading
        videoColorInteractor.setVideoColor(naturalId, value)
    }

    /**
     * The chosen string goes to the interactor as given. The displayed value updates only after
     * getVideoQuality emits again.
     */
    fun setVideoQuality(value: String) = viewModelScope.launch {
        videoQualityState.value = UiSettingState.Loading
        videoQualityInteractor.setVideoQuality(naturalId, houseId, value)
    }

    /**
     * Because rotation is collected from the start, a successful write is normally followed by an
     * emission that replaces this Loading.
     */
    fun setVideoRotationEnabled(value: Boolean) = viewModelScope.launch {
        videoRotationEnabledState.value = UiSettingState.Loading
        videoRotationInteractor.setVideoRotationEnabled(naturalId, houseId, value)
    }
}
