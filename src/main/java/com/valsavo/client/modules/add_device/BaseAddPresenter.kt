/*
 * Drives a device-adding screen as a state machine. Code sets stateRelay to one of the STATE_
 * constants, and bind collects it on the main thread. For each state it fades the view out, resets
 * every widget to a hidden baseline, shows the widgets that state needs and fades back in. Two
 * more flows run beside it: pulsingState, combined with stateRelay, decides whether the view
 * pulses, and connectingState, advanced by doneConnectingState, marks progress through a
 * three-step list. A ticker-driven countdown shows the seconds left from timeoutSec, and
 * destroyPresenter cancels the upload scope and the countdown.
 */
package com.valsavo.client.modules.add_device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.Gravity
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * brand and deviceTypeKey are read during construction to resolve description and title, so a
 * later change to brand reaches only updatePulsing, which reads it again at each bind.
 */
abstract class BaseAddPresenter(
    var brand: String? = null,
    var deviceTypeKey: String
) : BasePresenter<AddView>() {

    /**
     * Cancelled only in destroyPresenter; with a SupervisorJob, one failing child does not cancel
     * the other children of this scope.
     */
    protected val uploadDeviceScope =
        CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("UploadDeviceScope"))
    protected val addInteractor = AddDeviceParamsInteractor()
    /**
     * Resolved once at construction and shown only in STATE_DEFAULT; every other state passes its
     * own pair to showActionTitleAndDescription.
     */
    protected val description: Pair<Int, Int?> =
        addInteractor.getDescriptionRes(deviceTypeKey = deviceTypeKey, brand = brand)
    private var pulsing: Boolean = false
    protected var finishMsg: Int? = null
    /**
     * Start value of the countdown in seconds; subclasses may override it, and startCountdown
     * shows this value before the first tick.
     */
    open val timeoutSec: Long = 60
    /**
     * Current screen state, starting at STATE_DEFAULT; as a StateFlow it drops a value equal to
     * the current one, so setting the same state twice redraws nothing, and each new collector in
     * bind gets the current value at once.
     */
    val stateRelay = MutableStateFlow(STATE_DEFAULT)
    protected val title: Int = addInteractor.getTitleRes(deviceTypeKey = deviceTypeKey)
    /**
     * Completion flags for the three connecting steps, in order; doneConnectingState sets a step
     * together with all earlier ones, and most states reset it to all false.
     */
    private val connectingState = MutableStateFlow(Triple(false, false, false))
    private val pulsingState = MutableStateFlow(false)
    internal var countdownJob: Job? = null
    val showNextBtnDefault = addInteractor.showNextButton(deviceTypeKey = deviceTypeKey)
    /**
     * Starts true, so the first state drawn after binding skips the fade-out and its wait; the
     * state collector clears it after each render, and unbind sets it again.
     */
    private var unbound = true
    /**
     * False when packageManager is null or reports no camera of any facing.
     */
    private val Context.hasCameraFeature: Boolean
        get() = this.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ?: false
    open fun getFinishMessageResId(): Int? {
        return finishMsg
    }

    /**
     * Stores the flag and pushes it into pulsingState, where the combine in bind turns it into
     * startPulsing or stopPulsing.
     */
    private fun updatePulsing() {
        val res = addInteractor.isPulsingAdding(deviceTypeKey, brand)
        pulsing = res
        pulsingState.tryEmit(res)
    }

    fun callSupportClicked() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        val intent = Intent(Intent.ACTION_DIAL)
        val externalPhoneNumber = "80000000000"
        intent.data = Uri.parse("tel:$externalPhoneNumber")
        view?.startActivity(intent)
    }

    abstract fun nextBtnClicked()

    open fun testDevice() {
    }

    fun faqClicked() {
        view?.openFaq(deviceTypeKey)
    }

    fun faqLongClicked() {
    }

    /**
     * Index 0, 1 or 2 marks that step and every earlier one as done, so a later step never shows
     * without the earlier ones. For example, index 1 on (false, false, false) gives (true, true,
     * false). Any other index re-emits the current value, which the StateFlow ignores.
     */
    fun doneConnectingState(index: Int) {
        val prev = connectingState.runCatching { value }.getOrNull() ?: return
        val updated = when (index) {
            0 -> Triple(true, prev.second, prev.third)
            1 -> Triple(true, true, prev.third)
            2 -> Triple(true, true, true)
            else -> prev
        }
        connectingState.tryEmit(updated)
    }

    private fun updateTimeLeft(presenter: BaseAddPresenter) {
        presenter.view?.showTimeLeft(presenter.timeoutSec)
    }

    /**
     * Any earlier countdown is cancelled first, so two tickers never write the label at once. The
     * full timeoutSec is posted to the main handler right away. Then the n-th delivered tick,
     * counted from 0, shows timeoutSec minus n. With 60, the ticks show 60, 59 and so on down to
     * 0. Later ticks compute negative values and show nothing, so the label stays at 0.
     */
    protected fun startCountdown() {
        countdownJob?.cancel()
        ValsavoApplication.mainHandler.post { updateTimeLeft(this) }
        var currentTickIndex = 0
        countdownJob = tickerFlow(1.toDuration(DurationUnit.SECONDS))
            .flowOn(dispatcherIO)
            .map { currentTickIndex }
            .onEach { tick ->
                val startTimeSeconds = timeoutSec - tick
                val startSeconds = if (startTimeSeconds < 0) null else startTimeSeconds
                startSeconds?.let { view?.showTimeLeft(it) }
                // The counter lives outside the flow and counts ticks delivered here; the ticker's
                // own emitted value is discarded by map.
                currentTickIndex++

            }.catch { }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Called after the built-in handling of every state and before the fade-in, so subclasses can
     * add to or change the widgets just set.
     */
    open fun handleStateCustom(state: Int) {
        // no op
    }

    override fun unbind() {
        super.unbind()
        unbound = true
    }

    /**
     * Starts three collectors in presenterScope, each running on the main thread: the state
     * renderer, the pulsing decision and the connecting-step list.
     */
    override fun bind(view: AddView) {
        super.bind(view)
        updatePulsing()
        stateRelay
            .onEach { state ->
                if (!unbound) {
                    // Runs only for states drawn after the first render since binding, so a
                    // freshly bound screen appears without a fade-out.
                    this.view?.showFadeout(FADE_DURATION_MS)
                }

                // Waits for the fade-out before the widgets are reset. Because this suspends
                // inside onEach, a newer state waits until this one is drawn, and the StateFlow
                // keeps only the latest pending value.
                withContext(dispatcherIO) {
                    if (!unbound) delay(FADE_DURATION_MS)
                }

                unbound = false

                // Baseline reset applied before every state, so each branch below only turns on
                // what it needs.
                this.view?.showFaqButton(addInteractor.faqAvailable(deviceTypeKey))
                this.view?.showBottomProgress(false)
                this.view?.showProgressAndTime(false)
                this.view?.showStateImage(false)
                this.view?.showButton(false)
                this.view?.showCallSupportBtn(false)
                this.view?.showStateList(false)
                this.view?.showDeviceImage(true)
                this.view?.setDescriptionGravity(Gravity.CENTER)
                when (state) {
                    STATE_DEFAULT -> {
                        var btnVisible = this.showNextBtnDefault
                        // For QR adding, the button is hidden when context is null or the device
                        // reports no camera.
                        if (addInteractor.isQrAddRf(deviceTypeKey) && context()?.hasCameraFeature != true) {
                            btnVisible = false
                        }
                        connectingState.emit(Triple(false, false, false))
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = title,
                            descriptions = description,
                        )
                        this.view?.showButton(btnVisible)
                        // The title is set whenever the type shows the button by default, even
                        // when the camera check above has hidden it.
                        if (showNextBtnDefault) {
                            this.view?.showButtonTitle(btnTitleRes = addInteractor.getNextButtonText(deviceTypeKey))
                        }
                    }
                    STATE_SEARCHING -> {
                        connectingState.emit(Triple(false, false, false))
                        this.view?.showDeviceImage(false)
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = addInteractor.getProgressTitleRes(deviceTypeKey),
                            descriptions = R.string.empty_string to null,
                        )
                        this.view?.showProgressAndTime(true)
                    }
                    STATE_SEARCHING_WITH_STATES -> {
                        this.view?.showDeviceImage(false)
                        this.view?.showProgressAndTime(true)
                        // This is the only state in the collector that starts the countdown.
                        startCountdown()
                        this.view?.showStateList(true, R.array.cam_adding_states)
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = addInteractor.getProgressTitleRes(deviceTypeKey),
                            descriptions = R.string.empty_string to null,
                        )
                    }
                    STATE_RETRY -> {
                        connectingState.emit(Triple(false, false, false))
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = R.string.add_device_action_title_error,
                            descriptions = R.string.add_device_descr_error to null,
                        )
                        this.view?.showButton(this.showNextBtnDefault)
                        this.view?.showButtonTitle(btnTitleRes = addInteractor.getNextButtonRetryText())
                        this.view?.showDeviceImage(false)
                        this.view?.setDescriptionGravity(Gravity.START)
                        this.view?.showCallSupportBtn(true)
                        this.view?.setStateImage(com.valsavo.client.R.drawable.ic_error_face)
                        this.view?.showStateImage(true)
                    }
                    STATE_ALREADY_ADDED -> {
                        this.view?.showDeviceAlreadyAdded()
                    }
                    STATE_CONNECTING -> {
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = addInteractor.getConnectingTitleRes(deviceTypeKey),
                            descriptions = R.string.empty_string to null,
                        )
                        this.view?.showBottomProgress(true)
                    }
                    STATE_FOUND_DEVICE_NETWORK -> {
                        val (drawable, textRes) = addInteractor.getNetworkFoundDrawableAndTextRes(deviceTypeKey)
                        this.view?.showDeviceImage(false)
                        this.view?.showStateImage(true)
                        this.view?.setStateImage(drawable)
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = R.string.add_device_network_found_cam,
                            descriptions = textRes to null,
                        )
                        this.view?.showButtonTitle(btnTitleRes = addInteractor.getNetworkFoundBtnTextRes())
                        this.view?.showButton(this.showNextBtnDefault)
                    }
                    STATE_FINISH_WITH_MESSAGE -> {
                        connectingState.emit(Triple(false, false, false))
                        // The message is finishMsg unless a subclass overrides getFinishMessageResId.
                        // With null, the screen closes without a toast.
                        getFinishMessageResId()?.let { this.view?.showToast(stringRes = it) }
                        this.view?.finish()
                    }
                    // Beyond the baseline reset nothing is set here; handleStateCustom may add
                    // widgets for it.
                    STATE_QR_SCAN -> {

                    }
                    STATE_SEARCHING_WITH_STATES_FOR_WIFI -> {
                        connectingState.emit(Triple(false, false, false))
                        this.view?.showDeviceImage(false)
                        this.view?.showProgressAndTime(true)
                        this.view?.showStateList(true, R.array.wifi_adding_states)
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = addInteractor.getProgressTitleRes(deviceTypeKey),
                            descriptions = R.string.empty_string to null,
                        )
                        // -1 shows no step as done, matching the reset of connectingState just
                        // above.
                        this.view?.showConnectingState(-1)
                    }
                    STATE_NOT_AVAILABLE_MASTER_DEVICE -> {
                        connectingState.emit(Triple(false, false, false))
                        this.view?.showActionTitleAndDescription(
                            actionTitleRes = R.string.add_device_action_title_error,
                            descriptions = R.string.add_device_descr_not_available_master_device to STATE_NOT_AVAILABLE_MASTER_DEVICE,
                        )
                        this.view?.showButton(true)
                        this.view?.showButtonTitle(btnTitleRes = addInteractor.getNextButtonRetryText())
                        this.view?.showDeviceImage(false)
                        this.view?.setDescriptionGravity(Gravity.START)
                        this.view?.setStateImage(com.valsavo.client.R.drawable.ic_error_face)
                        this.view?.showStateImage(true)
                    }
                }
                handleStateCustom(state = state)
                this.view?.showFadein(FADE_DURATION_MS)
            }
            .catch { }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
        // Pulsing can show only in STATE_DEFAULT, STATE_FINISH_WITH_MESSAGE, STATE_QR_SCAN or an
        // unlisted state, and then only while pulsingState is true; every listed state stops it.
        // The lambda reruns whenever either flow emits.
        combine(pulsingState, stateRelay) { pulsing, state ->
            when(state) {
                STATE_SEARCHING,
                STATE_SEARCHING_WITH_STATES,
                STATE_RETRY,
                STATE_ALREADY_ADDED,
                STATE_CONNECTING,
                STATE_FOUND_DEVICE_NETWORK,
                STATE_SEARCHING_WITH_STATES_FOR_WIFI,
                STATE_NOT_AVAILABLE_MASTER_DEVICE -> this.view?.stopPulsing()
                else -> if (pulsing) {
                    this.view?.startPulsing()
                } else {
                    this.view?.stopPulsing()
                }
            }
        }
            .catch { }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        // Shows the highest finished step (2, 1 or 0), or -1 when none is done. After step 2 it
        // waits FADE_DURATION_MS before taking the next value, so a reset that follows completion
        // is drawn only after the finished list has shown.
        connectingState
            .onEach {
                if (it.third) {
                    this.view?.showConnectingState(2)
                    withContext(dispatcherIO) {
                        delay(FADE_DURATION_MS)
                    }
                } else if (it.second) {
                    this.view?.showConnectingState(1)
                } else if (it.first) {
                    this.view?.showConnectingState(0)
                } else {
                    this.view?.showConnectingState(-1)
                }
            }
            .catch { }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }


    companion object {

        const val STATE_DEFAULT = 1
        const val STATE_SEARCHING = 2
        const val STATE_SEARCHING_WITH_STATES = 3
        const val STATE_RETRY = 4
        const val STATE_ALREADY_ADDED = 5
        const val STATE_CONNECTING = 6
        const val STATE_FOUND_DEVICE_NETWORK = 7
        const val STATE_FINISH_WITH_MESSAGE = 8
        const val STATE_QR_SCAN = 9
        const val STATE_SEARCHING_WITH_STATES_FOR_WIFI = 10
        const val STATE_NOT_AVAILABLE_MASTER_DEVICE = 11

        /**
         * Used both for the fade animations and for the waits that match their length.
         */
        private const val FADE_DURATION_MS = 500L

    }

    /**
     * uploadDeviceScope is separate from presenterScope, so it is cancelled here explicitly,
     * together with the countdown job.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()
        uploadDeviceScope.cancel()
        countdownJob?.cancel()
    }

}
