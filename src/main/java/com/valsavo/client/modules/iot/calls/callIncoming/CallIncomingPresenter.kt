/*
 * Drives the incoming intercom call screen by merging the Baresip engine's state, call quality and
 * video flows with CallManager call events, and turning them into view updates. The four
 * collectors start in init on presenterScope, so they run before any view is bound, and their view
 * calls do nothing until bind. bind registers the call-state callback and pushes the current state
 * into viewState. It also starts a 180-second ticker that closes the screen. unbind removes the
 * callback and stops the ticker, and destroyPresenter cancels the collectors. Unlocking starts
 * audio, sends the unlock request and, 3 seconds later, declines the call and closes the task.
 */
package com.valsavo.client.modules.iot.calls.callIncoming

import com.valsavo.android.voip.baresip.Api
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.android.voip.baresip.BaresipState
import com.valsavo.android.voip.baresip.callquality.CallQuality
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.AcceptCallTrigger
import com.valsavo.client.modules.iot.calls.callmanager.trigger.DeclineCallTrigger
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class CallIncomingPresenter(private val showAccept: Boolean) :
    BasePresenter<ICallIncomingView>() {
    /**
     * Set once makeCall has fired, so later emissions of the combined flow do not place the call
     * again; nothing shown here resets it.
     */
    var called = false
    private var tickerJob: Job? = null
    /**
     * Starts false, so makeCall waits until setActivityForeground(true) has been called.
     */
    private val foreground = MutableStateFlow(false)
    /**
     * Null until bind or a callback emits a state; viewStateJob filters out the null, so the view
     * only ever receives real states.
     */
    val viewState = MutableStateFlow<CallState?>(null)
    private var baresipStateJob: Job
    private var callQualityJob: Job
    /**
     * Turns true on the first CallEstablished seen while viewState holds a state, so the DTMF
     * setup and ringtone handling below run once per presenter.
     */
    var established = MutableStateFlow(false)
    private var hasVideoJob: Job
    private var viewStateJob: Job

    /**
     * UI-side mirror of CallQuality; any value not mapped below becomes Unknown.
     */
    sealed class CallQualityActivity {
        data object Excellent : CallQualityActivity()
        data object Good : CallQualityActivity()
        data object Moderate : CallQualityActivity()
        data object Poor : CallQualityActivity()
        data object Unknown : CallQualityActivity()
    }

    init {
        baresipStateJob = Baresip.state
            .combine(foreground) { state, foregroundState ->
                Timber.tag("[IOTCall]").d(
                    "baresipStateJob $foregroundState ${state::class.java.name}"
                )
                // Checked on every emission from either Baresip.state or foreground, so the call
                // is placed as soon as both the foreground flag and an active call are present.
                if (!called && foregroundState && activeCall != null) {
                    view?.makeCall()
                    called = true
                }
                if (state == BaresipState.CallEstablished) {
                    val callState = viewState.value
                    if (callState != null && !established.value) {
                        Baresip.setDtmfMode(Api.DTMFMODE.DTMFMODE_SIP_INFO)
                        // If the engine reports the call as established before the user has
                        // accepted it, the audio is stopped and the ringtone restarted, so the
                        // user still hears ringing; an accepted call keeps its audio.
                        if (!callState.isAccepted) {
                            Timber.tag("[IOTCall]")
                                .d("Baresip audio_stop")
                            Baresip.audio_stop()
                            view?.restartRingtone()
                        }
                        established.emit(true)
                    }
                }
            }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)

        // The second distinctUntilChanged collapses different unmapped qualities that all map to
        // Unknown, so two such values in a row cause one showCallQuality call, not two.
        callQualityJob = Baresip.currentCallQuality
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
            .onEach { showCallQuality(it) }
            .launchIn(presenterScope)

        // Emits the call state only while video is available
        hasVideoJob = combine(Baresip.hasVideo, Baresip.state) { hasVideo, state ->
            if (hasVideo) state else null
        }
            .filterNotNull()
            .flowOn(dispatcherIO)
            .onEach { view?.changeConnectionStatus(StringsR.string.load_connected) }
            .launchIn(presenterScope)

        // catch sits after onEach, so an exception thrown by setCallState is logged and ends this
        // collection; states emitted afterwards are not rendered.
        viewStateJob = viewState
            .filterNotNull()
            .onEach { view?.setCallState(it) }
            .catch { Timber.tag("[IOTCall]").w(it) }
            .launchIn(presenterScope)
    }

    /**
     * Each read queries CallManager again rather than caching, so the value can differ between two
     * reads.
     */
    private val activeCall: SipCall?
        get() = CallManager.instance().activeCall

    private val activeCallState: CallState?
        get() = CallManager.instance().activeCallState

    private fun showCallQuality(callQuality: CallQualityActivity) {
        when (callQuality) {
            CallQualityActivity.Excellent -> {
                view?.changeNetworkStatus(
                    R.drawable.dot_green,
                    StringsR.string.excellent_connection
                )
            }

            CallQualityActivity.Good -> {
                view?.changeNetworkStatus(
                    R.drawable.dot_green_yellow,
                    StringsR.string.good_connection
                )
            }

            CallQualityActivity.Moderate -> {
                view?.changeNetworkStatus(
                    R.drawable.dot_gray,
                    StringsR.string.moderate_connection
                )
            }

            CallQualityActivity.Poor -> {
                view?.changeNetworkStatus(
                    R.drawable.dot_red,
                    StringsR.string.poor_connection
                )
            }

            // Unknown keeps whatever indicator was shown before, but the status view is still made
            // visible below.
            CallQualityActivity.Unknown -> Unit
        }
        view?.toggleConnectStatusViewVisibility(true)
    }

    private fun showUnlockError(message: String) {
        view?.showSnackbarWithMsg(message, error = true)
        view?.shakeUnlockButton()
    }

    private fun showUnlockSuccess() {
        view?.showSnackbarWithMsg(
            ValsavoApplication.context.getString(StringsR.string.success_open),
            error = false
        )
        view?.changeUnlockButtonState(R.drawable.ic_lock_open_intercom)
        // Two independent coroutines each wait 3000 ms on the IO dispatcher. One restores the
        // closed-lock icon. The other declines the call as if from the call screen and closes the
        // task in the trigger's callback.
        presenterScope.launch {
            withContext(dispatcherIO) {
                delay(3000)
            }
            view?.changeUnlockButtonState(R.drawable.lock_closed)
        }
        presenterScope.launch {
            withContext(dispatcherIO) {
                delay(3000)
            }
            CallManager.instance().trigger(
                DeclineCallTrigger(DeclineCallTrigger.DeclineFrom.CALL_SCREEN) {
                    view?.finishAndRemoveTask()
                }
            )
        }
    }

    /**
     * Goes through CallManager's trigger, whereas answerCall below talks to Baresip directly.
     */
    fun accept() {
        CallManager.instance().trigger(
            AcceptCallTrigger(AcceptCallTrigger.Companion.AcceptFrom.CALL_SCREEN)
        )
    }

    fun answerCall() {
        Baresip.answerIncoming()
    }

    fun decline() {
        CallManager.instance().trigger(
            DeclineCallTrigger(DeclineCallTrigger.DeclineFrom.CALL_SCREEN) {
                view?.finishAndRemoveTask()
            }
        )
    }

    /**
     * Cancels and awaits each of the four collectors started in init; tickerJob is stopped in
     * unbind instead.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()
        (presenterScope + callQualityJob).launch {
            callQualityJob.cancelAndJoin()
        }
        (presenterScope + baresipStateJob).launch {
            baresipStateJob.cancelAndJoin()
        }
        (presenterScope + hasVideoJob).launch {
            hasVideoJob.cancelAndJoin()
        }
        (presenterScope + viewStateJob).launch {
            viewStateJob.cancelAndJoin()
        }
    }

    /**
     * Returns the launched Job so the caller can wait for the emission. Because foreground is a
     * StateFlow, emitting the value it already holds does not re-run the combine.
     */
    fun setActivityForeground(value: Boolean): Job {
        return presenterScope.launch {
            foreground.emit(value)
        }
    }

    /**
     * The ticker is cancelled and the callback removed before the base unbind, so no tick or call
     * event acts on this presenter once it is unbound.
     */
    override fun unbind() {
        runCatching {
            tickerJob?.cancel()
        }
        CallManager.instance().removeLifecycleCallback(callStateCallback)
        super.unbind()
    }

    /**
     * With no active call, only an error snackbar appears and the button shakes; if the view or
     * its context is null, the message is empty.
     */
    fun unlockIntercom() {
        if (activeCall == null) {
            showUnlockError(view?.context?.getString(StringsR.string.error_open) ?: "")
        } else {
            Baresip.audio_start()
            Baresip.unlockDoor('1')
            showUnlockSuccess()
        }
    }

    /**
     * With no active call or state, the screen is closed at once. If the call has already ended or
     * been removed, finish is requested, but the state is still emitted and the ticker started.
     */
    override fun bind(view: ICallIncomingView) {
        super.bind(view)
        if (activeCall != null && activeCallState != null) {
            CallManager.instance().addLifecycleCallback(callStateCallback)
            if (activeCallState!!.isEnded || activeCallState!!.isRemoved) {
                this.view?.finishAndRemoveTask()
            }
            viewState.tryEmit(activeCallState!!)
            // Both durations are 180 s, so the first tick comes 180 s after bind. That tick closes
            // the screen and then cancels its own job, so at most one tick acts.
            tickerJob = tickerFlow(
                180.toDuration(DurationUnit.SECONDS),
                180.toDuration(DurationUnit.SECONDS)
            )
                .flowOn(dispatcherIO)
                .onEach {
                    runCatching {
                        this@CallIncomingPresenter.view?.finishAndRemoveTask()
                    }.exceptionOrNull()?.let { e ->
                        Timber.tag("[IOTCall]").w(e)
                    }
                    runCatching {
                        tickerJob?.cancel()
                    }
                }
                .catch { Timber.tag("[IOTCall]").w(it) }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)
        } else {
            this.view?.finishAndRemoveTask()
        }
    }

    /**
     * When showAccept is false, the call is accepted straight away as coming from the
     * notification. The notification with id 100000 is cancelled in either case.
     */
    override fun onFirstViewBind(view: ICallIncomingView) {
        Timber.tag("[IOTCall]")
            .d(
                "Show accept: $showAccept"
            )
        if (!showAccept) {
            CallManager.instance().trigger(
                AcceptCallTrigger(AcceptCallTrigger.Companion.AcceptFrom.NOTIFICATION)
            )
        }
        NotificationRepository.cancelNotificationWithId(100000)
    }

    /**
     * Forwards only events for the current active call into viewState; onEnded is ignored.
     */
    private val callStateCallback = object : EmptyCallCallback<SipCall>() {
        override fun onAccepted(
            call: SipCall,
            callState: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
            if (call == activeCall) {
                viewState.tryEmit(callState)
            }
        }
        override fun onStarted(
            call: SipCall,
            callState: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
            if (activeCall == call) {
                viewState.tryEmit(callState)
            }
        }
        override fun onStopped(
            call: SipCall,
            callState: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) {
            // A stop on an accepted call hangs up the engine and closes the screen only if the
            // call is also removed; an unaccepted stop just updates the state.
            if (call == activeCall) {
                if (callState.isAccepted) {
                    Baresip.hangUp()
                    if (callState.isRemoved) {
                        view?.finishAndRemoveTask()
                    }
                }
                viewState.tryEmit(callState)
            }
        }

        override fun onEnded(
            call: SipCall,
            callState: CallState,
            callHolder: MainCallHolder<SipCall>.CallHolder
        ) = Unit
    }
}
