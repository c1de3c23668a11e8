/*
 * Runs a phone-number sign-in screen. The user enters a phone number, a one-time code is requested
 * by SMS or by call, and the typed code is checked before the app opens the main screen. State is
 * held in MutableStateFlows: content type, error text, phone validity, resend countdown, loading
 * state and request time. The subscribe methods started on attachView collect these flows and push
 * the results to the view, so the view-facing methods mostly just emit new values. A one-second
 * ticker started in the constructor recomputes the resend countdown from the last request time.
 */
package com.valsavo.client.modules.authorization.auth

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.authorization.AuthInteractor
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.modules.push.PushInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.component.inject
import retrofit2.HttpException
import timber.log.Timber
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class AuthPresenter : BasePresenter<AuthView>() {

    companion object {

        /**
         * Length the typed code must reach before onCodeChanged sends it for checking; call codes
         * use CALL_CODE_LENGTH instead.
         */
        private const val SMS_CODE_LENGTH = 6
        private const val CALL_CODE_LENGTH = 4

        /**
         * Milliseconds subscribeLoadingMode waits before reading the loading state, so a load that
         * ends within this time never shows progress.
         */
        private const val LOADING_WITHOUT_PROGRESS_TIME = 600L

        /**
         * Values of contentType, passed to view.setContentState to choose which screen content is
         * shown.
         */
        const val CONTENT_PHONE_NUMBER: Int = 0
        const val CONTENT_CODE_SMS: Int = 1
        const val CONTENT_CODE_CALL: Int = 2

        /**
         * Values of loadingState; STATE_AUTHORIZED is what makes subscribeLoadingMode navigate to
         * the main screen.
         */
        private const val STATE_NORMAL: Int = 1
        private const val STATE_LOADING: Int = 2
        private const val STATE_AUTHORIZED: Int = 3

        /**
         * Seconds after a code request before another one can be requested; resendCountdown counts
         * down from this value.
         */
        private val RESEND_CODE_DELAY_SECONDS = 60
    }

    private val housesDownloader: HousesDownloader by Di.inject()
    private val authInteractor = AuthInteractor()

    /**
     * Set only when submitPhone runs on the phone screen; later resends and checkCode reuse it.
     */
    private var phone: String? = null
    private var pendingCode: String? = null

    private val contentType = MutableStateFlow(CONTENT_PHONE_NUMBER)
    private val errorMessage = MutableStateFlow("")
    private val phoneValid = MutableStateFlow(false)
    /**
     * Recomputed every second by subscribeIntervalUpdating; 0 means a new code may be requested.
     */
    private val resendCountdown = MutableStateFlow(RESEND_CODE_DELAY_SECONDS)
    private val loadingState = MutableStateFlow(STATE_NORMAL)
    /**
     * Epoch milliseconds of the last code request; it starts at construction time, so the
     * countdown also runs from screen creation.
     */
    private var requestTime = MutableStateFlow(System.currentTimeMillis())

    private val pushInteractor = PushInteractor()

    init {
        init()
    }

    private fun init() {
        // Runs in the constructor, before any view is attached, so the countdown keeps updating
        // whether or not a view is present.
        subscribeIntervalUpdating()
    }

    private fun subscribeLoadingMode() {
        loadingState.onEach { state ->
            delay(LOADING_WITHOUT_PROGRESS_TIME)
            // After the delay the current value is read rather than the emitted one, so a newer
            // state wins; e.g. LOADING followed by NORMAL 300 ms later shows no progress.
            view?.setProgressVisible(loadingState.value == STATE_LOADING)

            if (loadingState.value == STATE_AUTHORIZED) {
                view?.navigateToMain()
            }
        }.launchIn(scope)
    }

    private suspend fun subscribeRequestAnotherCode() {
        // Re-runs when either the content type or the countdown changes; on the phone screen no
        // branch matches, and the button is left to subscribeContentReadiness.
        contentType.combine(resendCountdown) { type, countDown ->
            val isReady = resendCountdown.value == 0
            when (type) {
                CONTENT_CODE_SMS -> {
                    // Until the countdown reaches 0 the button is inactive and its label gets the
                    // remaining seconds appended, e.g. " (42)".
                    view?.setNextButton(
                        active = isReady,
                        label = context?.getString(R.string.account_code_again) + if (isReady) "" else " ($countDown)"
                    )
                    view?.showSmsCodeHint()
                }
                CONTENT_CODE_CALL -> {
                    view?.setNextButton(
                        active = isReady,
                        label = context?.getString(R.string.call_again) + if (isReady) "" else " ($countDown)"
                    )
                    view?.showCallCodeHint()
                }
            }
        }.stateIn(scope)
    }

    private fun subscribeView() = scope.launch {
        // Each subscription lives in scope; the two suspend ones return once their combined
        // StateFlows give a first value, which they do at once.
        subscribeErrorMessage()
        subscribeContent()
        subscribeContentReadiness()
        subscribeRequestAnotherCode()
        subscribeLoadingMode()
    }

    /**
     * Emits once after initialDelay, then once every period without end; it stops only when the
     * collecting scope is cancelled.
     */
    fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO) = flow {
        delay(initialDelay)
        emit(Unit)
        while (true) {
            delay(period)
            emit(Unit)
        }
    }

    fun onBackClicked() = scope.launch {
        // On a code screen, back returns to phone entry and restores the Next label and state,
        // which the code screens had replaced with the resend text.
        if (contentType.value == CONTENT_PHONE_NUMBER) {
            view?.close()
        } else {
            pendingCode = null
            contentType.emit(CONTENT_PHONE_NUMBER)
            view?.setNextButton(loadingState.value != STATE_LOADING && phoneValid.value, context?.getString(R.string.common_next) ?: "")
        }
    }

    override fun attachView(view: AuthView) {
        super.attachView(view)
        // Subscriptions start here, so each attach adds another set of collectors in scope.
        subscribeView()
    }

    fun onCodeChanged(text: String) = scope.launch {
        // Clearing the error on every edit hides an earlier wrong-code message as soon as the user
        // types.
        errorMessage.emit("")
        if (contentType.value == CONTENT_CODE_SMS) {
            if (text.length == SMS_CODE_LENGTH) {
                checkCode(text)
            }
        } else if (contentType.value == CONTENT_CODE_CALL) {
            if (text.length == CALL_CODE_LENGTH) {
                checkCode(text)
            }
        }
    }

    fun getPhone() = phone

    fun onPhoneChanged(text: String, mask: String) = scope.launch {
        errorMessage.emit("")
        // Validity is only a length check against the mask; see matchesPhoneMask.
        phoneValid.emit(matchesPhoneMask(mask, text))
    }

    fun submitPhone(phone: String) {
        // The same submit action also serves as resend: on a code screen it re-requests by the
        // current channel with the stored phone, and the argument is not used.
        when (contentType.value) {
            CONTENT_PHONE_NUMBER -> {
                this@AuthPresenter.phone = phone
                requestSms()
            }
            CONTENT_CODE_SMS -> {
                requestSms()
            }
            CONTENT_CODE_CALL -> {
                requestCall()
            }
        }
    }

    private fun requestCall() = scope.launch {
        errorMessage.emit("")
        // If phone is null nothing is requested, yet requestTime is still reset, which restarts
        // the countdown.
        this@AuthPresenter.phone?.let { requestCallCode(it) }
        // Emitted after the request returns, so the countdown starts from the response, not from
        // the tap.
        requestTime.emit(System.currentTimeMillis())
    }

    private fun requestSms() = scope.launch {
        errorMessage.emit("")
        this@AuthPresenter.phone?.let { requestSmsCode(it) }
        requestTime.emit(System.currentTimeMillis())
    }

    private suspend fun requestCallCode(
        phoneNumber: String
    ) {
        codeRequestBase(phoneNumber, false)
    }

    private suspend fun requestSmsCode(
        phoneNumber: String
    ) {
        codeRequestBase(phoneNumber, true)
    }

    /**
     * Sets loading, calls the SMS or call endpoint, and on success switches contentType to the
     * matching code screen. On an unsuccessful response it reads the JSON body's "errors" object
     * and shows the first string value found.
     */
    private suspend fun codeRequestBase(phoneNumber: String, requestForSms: Boolean) {
        try {
            loadingState.emit(STATE_LOADING)
            if (requestForSms) {
                with(AuthRepository.requestSms(phoneNumber)) {
                    if (isSuccessful) {
                        contentType.emit(CONTENT_CODE_SMS)
                    } else {
                        // Expected body shape: {"errors": {"phone": "text"}}. Non-string values
                        // are skipped, and a body without "errors" throws into the catch below,
                        // which shows the no-connection text.
                        errorBody()?.string()?.let { content ->
                            JSONObject(content).getJSONObject("errors").let { json ->
                                for (key in json.keys()) {
                                    val value = json.get(key)
                                    if (value is String) {
                                        if (key == "phone") {
                                            when (value) {
                                                // The number can't be called, so an SMS code is requested instead
                                                "Невозможно позвонить на этот номер, воспользуйтесь, пожалуйста, СМС входом." -> {
                                                    // This nested request sets loading and normal
                                                    // itself; continue then goes on to the remaining
                                                    // keys, so a later string value can still be shown.
                                                    requestSmsCode(phoneNumber)
                                                    continue
                                                }
                                            }
                                        }
                                        errorMessage.emit(value)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Mirrors the SMS branch, but success opens the call-code screen.
                with(AuthRepository.requestCall(phoneNumber)) {
                    if (isSuccessful) {
                        contentType.emit(CONTENT_CODE_CALL)
                    } else {
                        errorBody()?.string()?.let { content ->
                            JSONObject(content).getJSONObject("errors").let { json ->
                                for (key in json.keys()) {
                                    val value = json.get(key)
                                    if (value is String) {
                                        if (key == "phone") {
                                            when (value) {
                                                // The number can't be called, so an SMS code is requested instead
                                                "Невозможно позвонить на этот номер, воспользуйтесь, пожалуйста, СМС входом." -> {
                                                    requestSmsCode(phoneNumber)
                                                    continue
                                                }
                                            }
                                        }
                                        errorMessage.emit(value)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (throwable: Exception) {
            // Network failures and unparsable error bodies both end here and show the same
            // message.
            Timber.d(throwable)
            context?.let { errorMessage.emit(it.getString(R.string.no_internet_connection)) }
        }
        // Reached after success, an error body or a caught exception, so the loading state is
        // always cleared.
        loadingState.emit(STATE_NORMAL)
    }

    /**
     * Counts the 'X' placeholders in the mask and requires the text length to equal that count;
     * e.g. "XXX-XXX-XXXX" has 10, so 10 characters pass. The mask "XXXXX" instead accepts any text
     * longer than 5 characters.
     */
    private fun matchesPhoneMask(mask: String, text: String): Boolean {
        return mask.count { it == 'X' }.let {
            when {
                (mask == "XXXXX" && text.length > it) -> true
                (it == text.length) -> true
                else -> false
            }
        }
    }

    private suspend fun checkCode(code: String) {
        withContext(Dispatchers.Main) {
            // View calls are moved to the main dispatcher because the network work below runs on
            // Default.
            view?.setCodeLoading(false)
        }

        withContext(Dispatchers.Default) {
            try {
                loadingState.emit(STATE_LOADING)
                // Each step runs only if the one before did not throw. Any exception jumps to the
                // catch and leaves the user unauthorized.
                AuthRepository.checkSmsCode(phone!!, code)

                val bearer = authInteractor.fetchAccessToken(IOTApi.accessToken)
                authInteractor.saveToken(bearer, phone!!)

                pushInteractor.registerPushyUserIfNeeded()

                try {
                    // A failed house download is only logged, so sign-in still completes.
                    housesDownloader.downloadHouses(refresh = false)
                } catch (e: Exception) {
                    Timber.e(e)
                }

                pushInteractor.enqueuePushUpdater()

                loadingState.emit(STATE_AUTHORIZED)
            } catch (e: Exception) {
                loadingState.emit(STATE_NORMAL)

                withContext(Dispatchers.Main) {
                    // Once the countdown has ended, the resend button is enabled again with its
                    // plain label for the current channel.
                    if (resendCountdown.value <= 0) {
                        when (contentType.value) {
                            CONTENT_CODE_SMS -> {
                                view?.setCallCodeButtonVisible(false)
                                view?.setNextButton(true, context?.getString(R.string.account_code_again) + "")
                                view?.showSmsCodeHint()
                            }
                            CONTENT_CODE_CALL -> {
                                view?.setNextButton(true, context?.getString(R.string.call_again) + "")
                                view?.setCallCodeButtonVisible(true)
                                view?.showCallCodeHint()
                            }
                        }
                    }
                }

                Timber.d(e)

                // HTTP 400 or 401 means a wrong code and 423 gets its own message. Any other
                // error, including non-HTTP ones, is shown as a connection problem.
                if (isInvalidCodeError(e)) {
                    context?.let { errorMessage.emit(it.getString(R.string.account_incorrect_code)) }
                } else if (e is HttpException && e.response()?.code() == 423) {
                    context?.let { errorMessage.emit(it.getString(R.string.sms_code_not_forward)) } ?: return@withContext
                } else {
                    context?.let { errorMessage.emit(it.getString(R.string.no_internet_connection)) }
                }
            }
        }
    }

    private fun isInvalidCodeError(e: Throwable) = e is HttpException && (e.response()?.code() == 400 || e.response()?.code() == 401)

    private fun subscribeContent() {
        // Reacts only to real changes: each switch clears the error, tells the view which content
        // to show and re-emits phoneValid.
        contentType.distinctUntilChangedBy { it }.onEach {
            errorMessage.emit("")
            view?.setContentState(it)
            phoneValid.emit(phoneValid.value)
        }.launchIn(scope)
    }

    private suspend fun subscribeContentReadiness() {
        // Acts only on the phone screen. Next is active only when the phone is valid and nothing
        // is loading; e.g. a valid phone during a request gives an inactive button. While an error
        // is shown, only setNextEnabled is called.
        loadingState.combine(phoneValid) { loading, phoneValid ->
            if (contentType.value == CONTENT_PHONE_NUMBER) {
                if (errorMessage.value.isNullOrBlank()) {
                    view?.setNextButton(loading != STATE_LOADING && phoneValid, context?.getString(R.string.common_next) ?: "")
                }
                view?.setNextEnabled(phoneValid)
            }
        }.stateIn(scope)
    }

    private fun subscribeErrorMessage() {
        // An empty string hides the message; any other text is shown.
        errorMessage.onEach { errorType ->
            view?.showErrorMessage(errorType.isNotEmpty(), errorType)
        }.launchIn(scope)
    }

    private fun subscribeIntervalUpdating() {
        // Drops ticks that fall in the same wall-clock second as the one before, so the countdown
        // is recomputed at most once per second.
        tickerFlow(1.seconds).map { LocalDateTime.now() }.distinctUntilChanged { old, new ->
            old.second == new.second
        }.onEach {
            // Integer division by 1000 ms; e.g. 12.5 s after a request gives 60 - 12 = 48. From 60
            // s onward the value is clamped to 0.
            val countDown = RESEND_CODE_DELAY_SECONDS - (System.currentTimeMillis() - requestTime.value) / TimeUnit.SECONDS.toMillis(1)
            if (countDown <= 0) {
                resendCountdown.emit(0)
            } else {
                resendCountdown.emit(countDown.toInt())
            }
        }.launchIn(scope)
    }
}
