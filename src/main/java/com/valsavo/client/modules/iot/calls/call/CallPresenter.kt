/*
 * Runs the in-call screen for the call that CallManager holds as active. It relays lifecycle
 * callbacks for that call into viewState, and it turns Baresip's engine state, call quality and
 * video flag into view updates. The flow jobs start in init and live in presenterScope. bind
 * registers the callback, emits the current state and starts a one-shot 180-second ticker; unbind
 * undoes both. Accept, decline and unlock first check connectivity and fall back to
 * handleNoInternet. destroyPresenter cancels the flow jobs, then hangs up or stops the SIP service
 * in applicationScope.
 */
package com.valsavo.client.modules.iot.calls.call

import android.content.Context
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.android.voip.baresip.BaresipState
import com.valsavo.android.voip.baresip.callquality.CallQuality
import com.valsavo.android.voip.baresip.SipService
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.AcceptCallTrigger
import com.valsavo.client.modules.iot.calls.callmanager.trigger.DeclineCallTrigger
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * When showAccept is false, onFirstViewBind accepts the call at once with the NOTIFICATION source
 * instead of waiting for the user.
 */
class CallPresenter(
    private val showAccept: Boolean
) : BasePresenter<ICallView>() {

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    /**
     * Only events whose call equals the current active call get through; onEnded is ignored, so an
     * ended call reaches the view only through other callbacks or bind.
     */
    private val callStateCallback = object : EmptyCallCallback<SipCall>() {
        override fun onEnded(
            call: SipCall,
            state: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
        }

        override fun onAccepted(
            call: SipCall,
            state: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
            if (call == activeCall) {
                viewState.tryEmit(state)
            }
        }

        override fun onStarted(
            call: SipCall,
            state: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
            if (activeCall == call) {
                viewState.tryEmit(state)
            }
        }

        override fun onStopped(
            call: SipCall,
            state: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
            if (call == activeCall) {
                // A stopped call that was accepted is hung up in Baresip, and the task is closed
                // if it was also removed; the state is still emitted so the view can show it.
                if (state.isAccepted) {
                    Baresip.hangUp()

                    if (state.isRemoved) {
                        view?.finishAndRemoveTask()
                    }
                }

                viewState.tryEmit(state)
            }
        }
    }

    /**
     * Blocks overlapping unlock requests; it is cleared 1 s after an unlock attempt returns or at
     * once by showUnlockError.
     */
    private var unlocking = false

    /**
     * Becomes true the first time CallEstablished is handled while viewState holds a state. It
     * stops the audio-stop and ringtone step from repeating, and ServiceClosed is reported to the
     * view only after it is set.
     */
    var established = MutableStateFlow(false)

    /**
     * Set only after Baresip.callTo succeeds; callTo dials again despite it only when
     * SipService.calls is empty.
     */
    var called = false
    private var tickerJob: Job? = null

    /**
     * Null until bind emits the active state; viewStateJob filters the null out.
     */
    val viewState: MutableStateFlow<CallState?> = MutableStateFlow(null)

    /**
     * Both getters read CallManager on every access, so two reads can return different values if
     * the active call changes in between.
     */
    private val activeCall: SipCall?
        get() = CallManager.instance().activeCall

    private val activeCallState: CallState?
        get() = CallManager.instance().activeCallState

    /**
     * Combined with Baresip.state so that Registered leads to makeCall only while the activity is
     * in the foreground.
     */
    private val foregroundFlow = MutableStateFlow(false)

    /**
     * Assigned in init and cancelled in destroyPresenter; they are never reassigned.
     */
    private lateinit var baresipStateJob: Job
    private lateinit var currentCallQualityJob: Job
    private lateinit var hasVideoJob: Job
    private lateinit var viewStateJob: Job

    override fun bind(view: ICallView) {
        super.bind(view)

        // Without an active call or state the screen closes at once and no callback or ticker is
        // set up.
        if (activeCall != null && activeCallState != null) {
            CallManager.instance().addLifecycleCallback(callStateCallback)

            if (activeCallState!!.isEnded || activeCallState!!.isRemoved) {
                this.view?.finishAndRemoveTask()
            }
            subscribeView()
            // Emitting the current state here shows it before any lifecycle callback arrives.
            viewState.tryEmit(activeCallState!!)
            // After 180 s the call screen is closed, or the missing connection is reported
            tickerJob = tickerFlow(180.seconds, 180.seconds)
                .flowOn(dispatcherIO)
                .onEach {
                    // Fires once after 180 s. With no active connection the no-internet path runs;
                    // otherwise the screen is closed.
                    if (!networkStatusTracker.checkActiveConnection()) {
                        handleNoInternet()
                    } else {
                        try {
                            this.view?.finishAndRemoveTask()
                        } catch (_: Throwable) {}
                    }

                    try {
                        // Cancelling its own job inside onEach makes the ticker a single-shot
                        // timer.
                        tickerJob?.cancel()
                    } catch (_: Throwable) {}
                }
                .catch { error ->
                    Timber.e(error)
                }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)
        } else {
            this.view?.finishAndRemoveTask()
        }
    }

    init {
        // combine re-runs the block whenever either the engine state or the foreground flag
        // changes, using the latest value of each. A change of foreground therefore replays the
        // current Baresip state.
        baresipStateJob = Baresip.state
            .combine(foregroundFlow) { state: BaresipState, isActivityForeground ->
                Timber.tag("[IOTCall]").d("baresipStateJob $isActivityForeground ${state::class.java.name}")
                when (state) {
                    is BaresipState.CallEstablished -> {
                        Timber.tag("[IOTCall]").d("Baresip CallEstablished $established")

                        val callState = viewState.value
                        // On the first establishment while the user has not accepted, audio is
                        // stopped after 250 ms and the ringtone is restarted, so the established
                        // call does not play audio before acceptance.
                        if (callState != null && !established.value) {
                            if (!callState.isAccepted) {
                                delay(250)
                                Timber.tag("[IOTCall]").d("Baresip audio_stop")
                                Baresip.audio_stop()
                                view?.restartRingtone()
                            }
                            established.value = true
                        }

                        // Runs on every CallEstablished emission, including replays caused by
                        // foreground changes.
                        withContext(Dispatchers.Main) {
                            view?.startTimer()
                        }
                    }
                    is BaresipState.Registered -> {
                        Timber.tag("[IOTCall]").d("BaresipState.Registered $called")
                        // If registration happens in the background, nothing is dialled; when the
                        // flag later turns true, combine replays Registered and makeCall runs
                        // then.
                        if (isActivityForeground) {
                            view?.makeCall()
                        }
                    }
                    is BaresipState.CallClosed -> {
                        withContext(Dispatchers.Main) {
                        }
                    }
                    else -> {
                        // A service shutdown is shown to the view only if the call had been
                        // established.
                        if (state is BaresipState.ServiceClosed) {
                            if (established.value) {
                                view?.stopedBaresip()
                            }
                        }
                    }
                }
            }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)


        // The first distinctUntilChanged drops repeated raw values. The second drops repeats after
        // mapping, for example two different unmapped values that both become Unknown.
        currentCallQualityJob = Baresip.currentCallQuality
            .flowOn(dispatcherIO)
            .distinctUntilChanged()
            .map { quality ->
                when (quality) {
                    CallQuality.Excellent -> CallQualityActivity.Excellent
                    CallQuality.Good -> CallQualityActivity.Good
                    CallQuality.Moderate -> CallQualityActivity.Moderate
                    CallQuality.Poor -> CallQualityActivity.Poor
                    else -> CallQualityActivity.Unknown
                }
            }
            .distinctUntilChanged()
            .onEach { quality ->
                applyCallQuality(quality)
            }
            .launchIn(presenterScope)

        // Emits only while the state is CallEstablished, since other states map to null and are
        // filtered. The hasVideo value itself is not used; each emission just sets the connected
        // status.
        hasVideoJob = Baresip.hasVideo
            .combine(Baresip.state) { hasVideo, state ->
                when (state) {
                    is BaresipState.CallEstablished -> {
                        hasVideo
                    }
                    else -> {
                        null
                    }
                }
            }
            .filterNotNull()
            .flowOn(dispatcherIO)
            .onEach {
                view?.changeConnectionStatus(
                    com.valsavo.client.strings.R.string.load_connected
                )
            }.launchIn(presenterScope)

        // The catch forwards an error from setCallState to the view, after which the flow
        // completes and later states are no longer shown.
        viewStateJob = viewState
            .filterNotNull()
            .onEach { state ->
                view?.setCallState(state)
            }
            .catch { error ->
                view?.handleError(error)
            }
            .launchIn(presenterScope)
    }


    /**
     * The snackbar is shown at once. The coroutine then stops the ringtone, force-stops the SIP
     * service, clears the intercom model on the IO dispatcher and closes the task, in that order.
     */
    private fun handleNoInternet() {
        view?.let {
            val message = it.context?.getString(com.valsavo.client.strings.R.string.no_internet) ?: ""
            it.showSnackbarWithMsg(message, error = true)
        }
        presenterScope.launch {
            view?.onStopRingtone()
            Baresip.forceStopService()
            withContext(dispatcherIO) {
                IntercomRepository.intercomModel = null
            }
            view?.finishAndRemoveTask()
        }
    }

    /**
     * Unknown leaves the previous indicator unchanged, but the status view is still made visible.
     */
    private fun applyCallQuality(quality: CallQualityActivity) {
        when (quality) {
            is CallQualityActivity.Excellent -> view?.changeNetworkStatus(
                R.drawable.dot_green,
                com.valsavo.client.strings.R.string.excellent_connection
            )
            is CallQualityActivity.Good -> view?.changeNetworkStatus(
                R.drawable.dot_green_yellow,
                com.valsavo.client.strings.R.string.good_connection
            )
            is CallQualityActivity.Moderate -> view?.changeNetworkStatus(
                R.drawable.dot_gray,
                com.valsavo.client.strings.R.string.moderate_connection
            )
            is CallQualityActivity.Poor -> view?.changeNetworkStatus(
                R.drawable.dot_red,
                com.valsavo.client.strings.R.string.poor_connection
            )
            CallQualityActivity.Unknown -> {}
        }
        view?.toggleConnectStatusViewVisibility(true)
    }

    /**
     * Clearing unlocking here lets the user retry immediately after a failure.
     */
    private fun showUnlockError(error: String) {
        unlocking = false
        view?.showSnackbarWithMsg(error, error = true)
        view?.shakeUnlockButton()
    }

    private fun showVideoPlaceholder() {
        // No placeholder is set when the active call has no photo.
        activeCall?.photo?.let {
            view?.setVideoPlaceholder(it)
        }
    }

    private fun subscribeView() {
        // Called only from bind after activeCall was checked for null, which the non-null
        // assertion relies on.
        view?.setTitle(activeCall!!.intercomName)
        showVideoPlaceholder()
    }

    /**
     * Dials on the IO dispatcher and returns the launched job. If Baresip.callTo returns false,
     * the screen closes on the main thread; if there is no active call, nothing happens.
     */
    fun callTo(): Job {
        return presenterScope.launch(dispatcherIO) {
            if (!called || SipService.calls.isEmpty()) {
                activeCall?.let {
                    Timber.tag("[IOTCall]").d("[SIP] Baresip callTo ${it.callId} ${it.proxy}")
                    if (Baresip.callTo(it.callId, it.proxy)) {
                        called = true
                    } else withContext(Dispatchers.Main) {
                        view?.finishAndRemoveTask()
                    }
                }
            }
        }
    }

    /**
     * The screen closes through the trigger's completion lambda, not right after triggering.
     */
    fun decline() {
        if (!networkStatusTracker.checkActiveConnection()) {
            handleNoInternet()
        } else {
            CallManager.instance()
                .trigger(
                    DeclineCallTrigger(
                        DeclineCallTrigger.DeclineFrom.CALL_SCREEN
                    ) {
                        view?.finishAndRemoveTask()
                    }
                )
        }
    }

    fun accept() {
        if (!networkStatusTracker.checkActiveConnection()) {
            handleNoInternet()
        } else {
            CallManager.instance()
                .trigger(AcceptCallTrigger(AcceptCallTrigger.Companion.AcceptFrom.CALL_SCREEN))
        }
    }

    /**
     * Runs on the first bind only. When showAccept is false, the call is accepted here, and the
     * notification with the fixed id is cancelled in either case.
     */
    override fun onFirstViewBind(view: ICallView) {
        Timber.tag("_Baresip").d("Show accept: $showAccept")
        if (!showAccept) {
            CallManager.instance()
                .trigger(AcceptCallTrigger(AcceptCallTrigger.Companion.AcceptFrom.NOTIFICATION))
        }

        NotificationRepository.cancelNotificationWithId(100000)
    }

    /**
     * The foreground flag is set inside a coroutine, so the change reaches the combine in
     * baresipStateJob asynchronously.
     */
    fun setActivityForeground(foreground: Boolean) = presenterScope.launch {
        foregroundFlow.value = foreground
    }

    /**
     * Each of the four flow jobs is cancelled and awaited in its own coroutine.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()

        presenterScope.plus(currentCallQualityJob).launch {
            currentCallQualityJob.cancelAndJoin()
        }
        presenterScope.plus(baresipStateJob).launch {
            baresipStateJob.cancelAndJoin()
        }
        presenterScope.plus(hasVideoJob).launch {
            hasVideoJob.cancelAndJoin()
        }
        presenterScope.plus(viewStateJob).launch {
            viewStateJob.cancelAndJoin()
        }

        // Uses applicationScope so the cleanup is not tied to the presenter's scope. With no SIP
        // calls left the service is force-stopped; otherwise any active call is hung up. The call
        // is reset in both branches.
        applicationScope.launch {
            withContext(dispatcherIO) {
                if (SipService.calls.isEmpty()) {
                    Baresip.forceStopService()
                    CallManager.instance().resetCall()
                } else {
                    CallManager.instance().activeCall?.let {
                        Baresip.hangUp()
                    }
                    CallManager.instance().resetCall()
                }
            }
        }

    }

    /**
     * Only the ticker and the lifecycle callback are released here; the flow jobs from init keep
     * running until destroyPresenter.
     */
    override fun unbind() {
        try {
            tickerJob?.cancel()
        } catch (_: Throwable) {}

        CallManager.instance().removeLifecycleCallback(callStateCallback)
        super.unbind()
    }

    fun unlockIntercom(context: Context?) {
        // Without connectivity, no unlock is attempted and the screen goes through the no-internet
        // shutdown.
        if (!networkStatusTracker.checkActiveConnection()) handleNoInternet()
        else {
            val intercomModel: SipCall? = activeCall
            // A missing call reports an error, while an unlock already in progress is ignored
            // silently.
            if (unlocking || intercomModel == null) {
                if (intercomModel == null) {
                    val err = view?.context?.getString(R.string.intercom_not_found) ?: ""
                    showUnlockError(err)
                }

                return
            }

            // The analytics event is logged before the guard is set, once per accepted attempt.
            FirebaseAnalytics.logOpenDoor("event_open_door_from_call_scr_fullscr")
            unlocking = true

            presenterScope.launch {
                com.valsavo.client.modules.iot.calls.call.unlockIntercom(intercomModel, this@CallPresenter, context)

                // unlocking stays true for 1 s after the unlock call returns, so taps in that
                // window are ignored.
                delay(1000)
                unlocking = false
            }
        }
    }

    /**
     * The throwable is turned into a user-facing message by IntercomRepository before it is shown.
     */
    internal fun onUnlockFailure(error: Throwable) {
        showUnlockError(IntercomRepository.getHumanException(error))
    }

    internal fun onUnlockSuccess() {
        view?.let {
            val message = ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.success_open)
            it.showSnackbarWithMsg(message, error = false)
        }
        view?.changeUnlockButtonState(R.drawable.ic_lock_open_intercom)

        // The button shows the open icon for about 1 s, then returns to the closed icon.
        presenterScope.launch {
            withContext(dispatcherIO) {
                delay(1000)
            }
            view?.changeUnlockButtonState(R.drawable.lock_closed)
        }

        // After 1.5 s, if no call was established and SipService has no calls, the SIP service is
        // stopped.
        presenterScope.launch {
            delay(1500)
            if (Baresip.baresipState.value !is BaresipState.CallEstablished) {
                if (SipService.calls.isEmpty()) {
                    Baresip.forceStopService()
                }
            }
        }
    }

    /**
     * These are the UI-side quality levels; any CallQuality outside the four mapped values becomes
     * Unknown.
     */
    sealed class CallQualityActivity {
        data object Excellent : CallQualityActivity()
        data object Good : CallQualityActivity()
        data object Moderate : CallQualityActivity()
        data object Poor : CallQualityActivity()
        data object Unknown : CallQualityActivity()
    }

}
