/*
 * Drives a Teplolux sign-in screen. It keeps three pieces of state: a button-enabled flag, a
 * conflated error channel and a screen state. Each is mirrored to the view on the main dispatcher.
 * bind attaches the view, starts those subscriptions and forwards whether device settings can be
 * opened. signIn switches the state to loading, runs the interactor's sign-in on the IO
 * dispatcher, then either switches to authorized or sends an error message and returns to normal.
 */
package com.valsavo.client.modules.devices.teplolux.auth_teplolux

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.interceptors.teplolux.TeploluxNoInternet
import com.valsavo.client.api.interceptors.teplolux.TeploluxUnauthorized
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.strings.R

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

class AuthTeploluxPresenter : BasePresenter<AuthTeploluxView>() {
    private val canOpenDeviceSettingsInteractor by Di.inject<CanOpenDeviceSettingsInteractor>()

    private val interactor = TeploluxInteractor()

    private val btnStateFlow = MutableStateFlow(false)
    /**
     * CONFLATED keeps only the newest unread message, so a second failure sent before the view
     * collects replaces the first instead of queuing.
     */
    private val errorChannel = Channel<String>(Channel.CONFLATED)
    /**
     * A StateFlow drops a value equal to the current one, so emitting the same state twice reaches
     * onEach only once.
     */
    private val stateFlow = MutableStateFlow(STATE_NORMAL)

    private fun subscribeBtnState() {
        btnStateFlow
            .onEach { view?.btnStateChanged(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeErrorMessages() {
        errorChannel
            .receiveAsFlow()
            .onEach { view?.showError(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeState() {
        // Local to this subscription: every new state cancels the pending delayed-progress job, so
        // an old timer cannot act after the state has moved on.
        var timerTask: Job? = null
        stateFlow
            .onEach { state ->
                timerTask?.cancel()
                view?.showLoading(false)
                when (state) {
                    // On returning to normal, the button shows the last validity passed to
                    // handleBtnStateChanged rather than staying disabled.
                    STATE_NORMAL -> view?.btnStateChanged(btnStateFlow.value)
                    STATE_LOADING -> {
                        timerTask?.cancel()
                        view?.btnStateChanged(false)
                        // Progress is shown only if loading lasts longer than the delay
                        timerTask = presenterScope.launch {
                            kotlin.runCatching {
                                withContext(dispatcherIO) {
                                    delay(LOADING_WITHOUT_PROGRESS_TIME.milliseconds)
                                }
                                // Re-reads the state after the wait, so progress shows only if
                                // loading is still current; for example, a failure at 400 ms has
                                // already switched the state to normal before the 600 ms mark.
                                view?.showLoading(stateFlow.value == STATE_LOADING)
                            }
                        }
                    }
                    STATE_AUTHORIZED -> view?.authorized()
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeView() {
        subscribeState()
        subscribeErrorMessages()
        subscribeBtnState()
    }

    fun signIn(login: String, pswd: String): Job = presenterScope.launch {
        stateFlow.emit(STATE_LOADING)
        val result = kotlin.runCatching {
            withContext(dispatcherIO) {
                interactor.signIn(login, pswd)
            }
            // Inside runCatching after the interactor call, so authorized is emitted only when
            // sign-in returned without throwing.
            stateFlow.emit(STATE_AUTHORIZED)
        }
        result.onFailure {
            AndroidUtils.log(it)
            // Unauthorized and no-internet errors get specific messages from the application
            // context. Any other error uses context() and sends nothing when that returns null.
            when (it) {
                is TeploluxUnauthorized -> errorChannel.send(
                    ValsavoApplication.context.getString(R.string.incorrect_login_or_password)
                )
                is TeploluxNoInternet -> errorChannel.send(
                    ValsavoApplication.context.getString(R.string.no_internet)
                )
                else -> context()?.let { context ->
                    errorChannel.send(context.getString(R.string.something_went_wrong))
                }
            }
        }
        // On failure the screen leaves the loading state and returns to normal.
        if (result.isFailure) stateFlow.emit(STATE_NORMAL)
    }

    /**
     * Records field validity; the view sees it immediately and again whenever the state returns to
     * normal.
     */
    fun handleBtnStateChanged(isFieldsValid: Boolean) = btnStateFlow.tryEmit(isFieldsValid)

    override fun bind(view: AuthTeploluxView) {
        super.bind(view)
        subscribeView()
        // Launched in viewScope, unlike the three subscriptions above, which use presenterScope.
        canOpenDeviceSettingsInteractor.canOpenDeviceSettings()
            .onEach { this.view?.setCanOpenDeviceSettings(it) }
            .launchIn(viewScope)
    }

    companion object {
        private const val STATE_NORMAL = 1
        private const val STATE_LOADING = 2
        private const val STATE_AUTHORIZED = 3

        /**
         * Milliseconds of loading allowed before the progress indicator appears.
         */
        private const val LOADING_WITHOUT_PROGRESS_TIME = 600L
    }
}
