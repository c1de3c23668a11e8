/*
 * Drives the sign-in screen: it takes a phone number or email, asks the server to send a one-time
 * code, checks the code the user types, and after a successful check saves credentials and starts
 * data syncs. The UI reads MutableStateFlows that the methods write. contentState picks the
 * visible step, stateLoading holds loading or success, errorMessageSubject and its subtext carry
 * errors, and two flows hold resend countdowns. A send runs getSMSCode or getEmailCode, then
 * requestSmsCode or requestEmailCode, then sendCodeRequest; a typed code runs codeChanged,
 * checkCode, then checkCodeRequest. Server-reported cooldowns per target live in timersByNumber,
 * each with its own ticker, and entries marked inactive stop writing the shared countdown.
 */
package com.valsavo.client.modules.authorization.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valsavo.android.iot.api.authorization.exception.MissingClientInfo
import com.valsavo.android.iot.api.authorization.oauthTokenRequest
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.models.auth.AccessTokenResponse
import com.valsavo.client.modules.authorization.AuthInteractor
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.koin.core.component.inject
import retrofit2.HttpException
import timber.log.Timber
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import android.app.Application
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.modules.notification.push.tokens.TokenPushyRegister
import com.valsavo.client.repositories.analytics.FirebaseAnalytics

class AuthViewModel : ViewModel() {

    /**
     * CONTENT_CODE_EMAIL is 2 and CONTENT_CODE_PHONE is 3, the same numbers checkCodeRequest
     * matches as literals, so renumbering them would break that check; checkCodeRequest also
     * writes STATE_NORMAL and STATE_AUTHORIZED to stateLoading as the literals 1 and 3.
     */
    companion object {
        /**
         * Seconds before another code may be requested; countdowns subtract elapsed whole seconds
         * from it.
         */
        val RESEND_CODE_DELAY_SECONDS = 60
        /**
         * codeChanged submits only when the typed text has exactly this length.
         */
        const val SMS_CODE_LENGTH = 6
        const val EMAIL_CODE_LENGTH = 6

        const val LOADING_WITHOUT_PROGRESS_TIME = 600L

        const val CONTENT_EMAIL = 0
        const val CONTENT_PHONE_NUMBER = 1
        const val CONTENT_CODE_PHONE = 3
        const val CONTENT_CODE_EMAIL = 2

        const val STATE_NORMAL = 1
        const val STATE_LOADING = 2
        const val STATE_AUTHORIZED = 3
    }

    /**
     * Last code passed to checkCode; backClicked clears it.
     */
    private var code: String? = null
    private var email: String? = null
    private var phoneNumber: String? = null
    /**
     * Delayed job that switches to loading during a code check; checkCodeRequest cancels it before
     * writing its final state.
     */
    private var deferredLoadJob: Job? = null
    /**
     * True only while sendCodeRequest re-sends a phone code after the server's call-refusal text,
     * so a nested failure with the same text does not retry again.
     */
    private var isCallFallbackSent = false

    internal val housesDownloaderValue: HousesDownloader by Di.inject()
    internal val syncSubscriptionRepository: SyncSubscriptionRepository by Di.inject<SubscriptionRepository>()
    private val authApiRepository: AuthApiRepository by Di.inject()

    internal val authInteractor: AuthInteractor =
        AuthInteractor()

    /**
     * Starts at construction time, so the resend countdown reads 60 before any send;
     * sendCodeRequest resets it after each attempt that does not return early.
     */
    private val lastCodeSentTime = MutableStateFlow(System.currentTimeMillis())

    /**
     * Seconds until a new code may be requested, 0 once it is allowed.
     */
    val codeUpdateTimeSubject = MutableStateFlow(RESEND_CODE_DELAY_SECONDS)
    /**
     * Phone input is the first step only when the white-label build allows phone sign-in.
     */
    val contentState = MutableStateFlow(if (WhiteLabelConfig.isPhoneAuthAvailable) CONTENT_PHONE_NUMBER else CONTENT_EMAIL)
    val errorMessageSubject = MutableStateFlow("")
    val errorMessageSubjectSubtext = MutableStateFlow("")
    val phoneEmailReadySubject = MutableStateFlow(false)

    val stateLoading = MutableStateFlow(STATE_NORMAL)

    /**
     * Seconds left in a server-imposed cooldown for the current number or email, or null when none
     * is shown.
     */
    val numberUpdateTimeSubject = MutableStateFlow<Int?>(null)
    /**
     * Keyed by the normalized phone number or the email text, so typing the same target again
     * finds its cooldown.
     */
    internal val timersByNumber = HashMap<String, Timers>()

    /**
     * Remaining time is recomputed from lastNumberSentTime and leftTime on each tick, not counted
     * down. timer is set after construction because the ticker refers back to this object.
     */
    data class Timers(
        var timer: Job? = null,
        val lastNumberSentTime: Long = -1,
        val leftTime: Long = -1,
        val error: String? = null,
        var isActive: Boolean = true
    )

    /**
     * Keeps only digits and plus signs: "+7" and "(912) 345-67-89" become "+79123456789". The
     * result is stored for formattedPhone and the code check, and a blank result sends nothing.
     */
    fun getSMSCode(
        countryCode: String,
        phoneInput: String
    ) {
        phoneNumber = "$countryCode$phoneInput".replace("[^\\d+]".toRegex(), "")
        if (phoneNumber.isNullOrBlank()) return
        requestSmsCode()
    }

    /**
     * Loading shows only if the check lasts longer than 300 ms; the request itself runs on
     * dispatcherIO.
     */
    private suspend fun checkCode(code: String) {
        this.code = code
        launchDeferredLoad(300)
        withContext(dispatcherIO) {
            checkCodeRequest(
                code
            )
        }
    }

    /**
     * Every keystroke clears the error; the code is submitted only at the step's exact length, so
     * typing a seventh character does not submit again.
     */
    fun codeChanged(text: String) = viewModelScope.launch {
        clearErrorInternal()
        if (contentState.value == CONTENT_CODE_PHONE) {
            if (text.length == SMS_CODE_LENGTH) checkCode(text)
        } else if (contentState.value == CONTENT_CODE_EMAIL) {
            if (text.length == EMAIL_CODE_LENGTH) checkCode(text)
        }
    }

    /**
     * Recomputes the resend countdown every second using integer division: a send 25.4 s ago gives
     * 60 - 25 = 35, and negative results are clamped to 0. Errors in the flow are only logged, and
     * it runs until viewModelScope is cancelled.
     */
    fun subscribeIntervalUpdating() {
        tickerFlow(1.toDuration(DurationUnit.SECONDS))
            .map { LocalDateTime.now() }
            .distinctUntilChanged { old, new -> old == new }
            .onEach {
                val leftTime =
                    RESEND_CODE_DELAY_SECONDS - (System.currentTimeMillis() - lastCodeSentTime.value) / TimeUnit.SECONDS.toMillis(
                        1
                    )
                when {
                    leftTime <= 0 -> codeUpdateTimeSubject.emit(0)
                    else -> codeUpdateTimeSubject.emit(leftTime.toInt())
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    fun getEmailCode(email: String?) {
        this.email = email
        if (this.email.isNullOrBlank()) return
        requestEmailCode()
    }

    /**
     * Sends to the phone when one is given, otherwise to the email, which must then be non-null.
     * Success moves contentState to the matching code step and starts a 60-second cooldown for
     * that target. On failure, the first errors field holding a string decides the outcome. Other
     * exceptions, including a body that is not such JSON, show the no-internet text.
     */
    private suspend fun sendCodeRequest(
        phone: String? = null,
        email: String? = null
    ) {
        try {
            stateLoading.emit(STATE_LOADING)
            val response =
                if (phone == null) authApiRepository.getIotEmailCode(email!!) else authApiRepository.getIotSmsCode(
                    phone
                )
            if (response.isSuccessful) {

                if (phone != null) contentState.emit(
                    CONTENT_CODE_PHONE
                ) else contentState.emit(
                    CONTENT_CODE_EMAIL
                )
            } else {
                // With no error body, the HTTP status alone is reported through errorInternal.
                val message = response.errorBody()?.string() ?: throw HttpException(response)
                val json = JSONObject(message)
                val errors = json.getJSONObject("errors")

                // Non-string values are skipped, and runCatching swallows exceptions thrown while
                // reading one field so the loop continues.
                for (key in errors.keys()) {
                    // ошибки разбора отдельного поля пропускаем
                    runCatching {
                        val text = errors.get(key)
                        if (text is String) {

                            // Matches one exact server text for the phone field and sends the same
                            // phone once more through sendSmsCode; the flag stops the nested call
                            // from retrying on that text.
                            if (key == "phone" && text == "Невозможно позвонить на этот номер, воспользуйтесь, пожалуйста, СМС входом." && !isCallFallbackSent) {
                                //звонок не предусмотрен
                                isCallFallbackSent = true
                                sendSmsCode(phone!!)
                                isCallFallbackSent = false
                                // Leaves without resetting lastCodeSentTime here; the nested call
                                // has already updated it and stateLoading.
                                return
                            }
                            // The server's time_left in seconds becomes this target's cooldown,
                            // with the rate-limit text as its error.
                            if (key == "requests_per_minute") {
                                //сколько времени осталось до следующей попытки отправлять код
                                val timeLeft = errors.get("time_left") as Int
                                runIntervalSendCodeUpdating(
                                    phone ?: email ?: "",
                                    timeLeft.toLong(),
                                    text
                                )
                                stateLoading.emit(STATE_NORMAL)
                                return
                            }
                            // Any other string field is shown as-is, and the resend countdown is
                            // not restarted.
                            errorMessageSubject.emit(text)
                            stateLoading.emit(STATE_NORMAL)
                            return
                        }
                    }
                }

                // Reached when no field held a string.
                throw HttpException(response)
            }
            // Only a successful response reaches this line.
            runIntervalSendCodeUpdating(
                phone ?: email ?: "",
                RESEND_CODE_DELAY_SECONDS.toLong(),
                null
            )
        } catch (ex: Exception) {
            Timber.e(ex)
            if (ex is HttpException) {
                // Prefers the status message, falling back to the raw error body.
                val message = if (!ex.message().isNullOrEmpty()) ex.message() else ex.response()?.errorBody()?.string() ?: ""
                errorInternal(ex.code(), message)
                return
            }
            // Execution continues after the catch, so the resend countdown restarts after this
            // error too.
            errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.no_internet))
        }
        lastCodeSentTime.emit(System.currentTimeMillis())

        // Just after the reset this is 60, since less than a second has passed, so the full delay
        // shows at once.
        val leftTime =
            RESEND_CODE_DELAY_SECONDS - (System.currentTimeMillis() - lastCodeSentTime.value) / TimeUnit.SECONDS.toMillis(
                1
            )
        if (leftTime > 0) codeUpdateTimeSubject.emit(leftTime.toInt())
        stateLoading.emit(STATE_NORMAL)
    }

    private suspend fun sendEmailCode(email: String) {
        sendCodeRequest(
            email = email
        )
    }

    private suspend fun sendSmsCode(phone: String) {
        sendCodeRequest(
            phone = phone
        )
    }

    /**
     * Cancels any earlier ticker for this target, marks every stored timer inactive through
     * resetState, and shows the error if given. The new ticker shows leftTime minus elapsed whole
     * seconds: a 45-second limit checked 12.3 s later shows 33. At zero it clears the countdown
     * and error and cancels itself. Inside apply, isActive, timer and lastNumberSentTime are the
     * Timers fields.
     */
    private suspend fun runIntervalSendCodeUpdating(
        numberOrMail: String,
        leftTime: Long,
        error: String?
    ) {
        timersByNumber[numberOrMail]?.timer?.cancel()
        resetState()
        error?.let {
            // Emitting an empty value first makes a repeat of the same text a real value change,
            // which StateFlow would otherwise drop as equal.
            errorMessageSubject.emit("")
            errorMessageSubject.emit(it)
        }
        timersByNumber[numberOrMail] = Timers(null, System.currentTimeMillis(), leftTime, error, true).apply {
            timer = tickerFlow(1.toDuration(DurationUnit.SECONDS))
                .map { LocalDateTime.now() }
                .distinctUntilChanged { old, new -> old == new }
                .onEach {
                    val left =
                        leftTime - (System.currentTimeMillis() - lastNumberSentTime) / TimeUnit.SECONDS.toMillis(
                            1
                        )
                    // Inactive timers keep ticking but write nothing until restartActiveTimerFor
                    // marks them active again.
                    if (!isActive) return@onEach
                    if (left > 0) {
                        numberUpdateTimeSubject.emit(left.toInt())
                    } else {
                        numberUpdateTimeSubject.emit(null)
                        clearErrorInternal()
                        timer?.cancel()
                    }
                }
                .catch { Timber.e(it) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Returns the launched job; callers inside other coroutines do not wait for it.
     */
    fun clearErrorInternal() = viewModelScope.launch {
        errorMessageSubject.emit("")
        errorMessageSubjectSubtext.emit("")
    }

    /**
     * Compares the raw input length, formatting characters included, with the count of X in the
     * mask: "XXX XXX-XX-XX" needs 10 characters, while a mask of fifteen X needs only 5.
     */
    private fun isPhoneLengthValid(mask: String, phone: String): Boolean {
        val length = if (mask == "XXXXXXXXXXXXXXX") 5 else mask.count { it == 'X' }
        return phone.length >= length
    }

    /**
     * True only for Retrofit HTTP errors with status 400 or 401, which checkCodeRequest reports as
     * a wrong code.
     */
    internal fun isBadRequestOrUnauthorized(throwable: Throwable): Boolean {
        if (throwable is HttpException) {
            return throwable.response()?.code() == 400 || throwable.response()?.code() == 401
        }
        return false
    }

    @Throws(MissingClientInfo::class)
    internal suspend fun oauth(token: String, network: String): AccessTokenResponse {
        val response = IOTApi.oauthTokenRequest(token, network)
        val body = response.body() ?: throw HttpException(response)
        Timber.i("Успешно получили токен cloud")
        return AccessTokenResponse(
            body.token_type ?: "Bearer",
            body.expires_in.toInt(),
            body.access_token,
            body.refresh_token
        )
    }

    /**
     * The subtext is built by templating: code 500 with message Server Error gives {"Code" :500,
     * "Message":"Server Error"}.
     */
    fun errorInternal(code: Int, error: String) = viewModelScope.launch {
        errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.internal_server))
        errorMessageSubjectSubtext.emit("{\"Code\" :$code, \"Message\":\"$error\"}")
    }

    /**
     * Only the code steps have a step to return to. After the first emit contentState is
     * CONTENT_EMAIL, so the second check cannot also fire.
     */
    fun backClicked() = viewModelScope.launch {
        code = null
        if (contentState.value == CONTENT_CODE_EMAIL) {
            contentState.emit(CONTENT_EMAIL)
        }
        if (contentState.value == CONTENT_CODE_PHONE) contentState.emit(CONTENT_PHONE_NUMBER)
    }

    /**
     * Readiness depends only on the mask length check. A ready number is normalized as in
     * getSMSCode, and its stored cooldown, if any, is shown again; an unready one hides every
     * cooldown.
     */
    fun phoneChanged(
        countryCode: String,
        phoneInput: String,
        mask: String
    ) =
        viewModelScope.launch {
            clearErrorInternal()
            val isReady =
                isPhoneLengthValid(mask, phoneInput)
            if (isReady) {
                val phoneNumber = "$countryCode$phoneInput".replace("[^\\d+]".toRegex(), "")

                restartActiveTimerFor(phoneNumber)
            } else {
                resetState()
            }
            phoneEmailReadySubject.emit(isReady)
        }

    /**
     * Works like phoneChanged, with AndroidUtils.isValidEmail as the readiness test and the email
     * text as the timer key.
     */
    fun emailChanged(email: String?) = viewModelScope.launch {
        clearErrorInternal()
        if (email == null || !AndroidUtils.isValidEmail(email)) {
            resetState()
            phoneEmailReadySubject.emit(false)
        } else {
            restartActiveTimerFor(email)
            phoneEmailReadySubject.emit(true)
        }
    }

    /**
     * Returns false when no cooldown is stored for this target and true otherwise. It marks the
     * entry active and recomputes the seconds left. An expired entry clears the countdown and
     * error and cancels its ticker, while a running one shows its count and re-emits its stored
     * error.
     */
    private suspend fun restartActiveTimerFor(numberOrMail: String): Boolean {
        val timerExists = timersByNumber[numberOrMail] != null
        if (!timerExists) return false

        timersByNumber[numberOrMail]?.isActive = true
        val parameters = timersByNumber[numberOrMail]
        val leftTime =
            parameters!!.leftTime - (System.currentTimeMillis() - parameters.lastNumberSentTime) / TimeUnit.SECONDS.toMillis(
                1
            )
        if (leftTime > 0) {
            numberUpdateTimeSubject.emit(leftTime.toInt())
        } else {
            numberUpdateTimeSubject.emit(null)
            clearErrorInternal()
            parameters.timer?.cancel()
            return true
        }
        parameters.error?.let { error ->
            errorMessageSubject.emit("")
            errorMessageSubject.emit(error)
        }
        return true
    }

    /**
     * Marks cooldowns inactive rather than removing them, so restartActiveTimerFor can resume
     * them. tryEmit lets this run outside a coroutine.
     */
    private fun resetState() {
        timersByNumber.onEach {
            it.value.isActive = false
        }
        numberUpdateTimeSubject.tryEmit(null)
        clearErrorInternal()
    }

    /**
     * Parsing with no default region only succeeds for numbers that start with +. Any failure,
     * including a null number, falls back to the stored number and then to an empty string.
     */
    val formattedPhone: String
        get() = try {
            PhoneNumberUtil.getInstance().let {
                val number = it.parse(phoneNumber, null)
                var result = it.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

                //Берём код оператора в скобки для номеров с кодом страны 7
                if (number.countryCode == 7) {
                    val str = StringBuilder(result)
                    str.insert(3, "(")
                    str.insert(7, ")")
                    result = str.toString()
                }
                result
            }
        } catch (ex: Throwable) {
            null
        } ?: phoneNumber ?: ""

    val formattedEmail: String
        get() = email ?: ""

    /**
     * Re-sends to the stored number and does nothing before getSMSCode has set one.
     */
    fun requestSmsCode() = viewModelScope.launch {
        clearErrorInternal()
        phoneNumber?.let { sendSmsCode(it) }
    }

    fun requestEmailCode() = viewModelScope.launch {
        clearErrorInternal()
        email?.let { sendEmailCode(it) }
    }

    /**
     * Switching input mode marks the input as not ready until the next change event.
     */
    fun showPhone() = viewModelScope.launch {
        contentState.emit(CONTENT_PHONE_NUMBER)
        phoneEmailReadySubject.emit(false)
    }

    fun showEmail() = viewModelScope.launch {
        contentState.emit(CONTENT_EMAIL)
        phoneEmailReadySubject.emit(false)
    }

    /**
     * Shows the given text as-is, without a subtext.
     */
    fun errorInternal(error: String) = viewModelScope.launch {
        with(ValsavoApplication.context) {
            errorMessageSubject.emit(error)
        }
    }

    /**
     * Non-suspending, so it uses tryEmit, which on a StateFlow always sets the value.
     */
    fun errorOAuth() {
        errorMessageSubject.tryEmit(ValsavoApplication.context.getString(R.string.error_try_again))
    }

    /**
     * cancelAndJoin waits until the earlier delayed job has finished cancelling before replacing
     * it, so only the newest delay can switch to loading.
     */
    private suspend fun launchDeferredLoad(delayMillis: Long) {
        deferredLoadJob?.cancelAndJoin()
        deferredLoadJob = viewModelScope.launch(Dispatchers.Default) {
            delay(delayMillis)
            stateLoading.emit(STATE_LOADING)
        }
    }

    /**
     * Unlike the code check, loading shows at once; the work runs on dispatcherIO through
     * OauthRequest, which receives this view model and the coroutine scope.
     */
    fun oauthRequest(
        token: String,
        network: String
    ) = viewModelScope.launch {
        clearErrorInternal()
        stateLoading.emit(STATE_LOADING)
        withContext(dispatcherIO) {
            oauthRequestInBackground(
                token,
                network
            )
        }
    }

    private suspend fun CoroutineScope.oauthRequestInBackground(token: String, network: String) =
        OauthRequest(this@AuthViewModel, token, network).invoke(this)

    /**
     * Checks the code for the step captured in state, exchanges IOTApi.accessToken through
     * authInteractor, and saves the result, storing the phone only on the SMS route. Sync failures
     * are logged and do not undo the sign-in. The deferred loading job is cancelled before either
     * final state is written, so it cannot overwrite the result.
     */
    private suspend fun checkCodeRequest(code: String) {
        try {
            // Состояние читается один раз: 2 - код из почты, 3 - код из SMS
            val state = contentState.value
            when (state) {
                2 -> {
                    authApiRepository.checkIotEmailCode(email = email!!, code = code)
                }

                3 -> {
                    authApiRepository.checkIotCode(phone = phoneNumber!!, code = code)
                }

                else -> return
            }

            val token = authInteractor.getTokenByIotToken(IOTApi.accessToken)

            if (state == 2) {
                FirebaseAnalytics.logLogoutFrom("req_set_clud_acc_tkn_content_code_email")
                authInteractor.saveCredentials(response = token, "")
            } else {
                FirebaseAnalytics.logLogoutFrom("req_set_clud_acc_tkn_content_code_phone")
                authInteractor.saveCredentials(response = token, phone = phoneNumber!!)
            }

            TokenPushyRegister.registerPushyUserIfNeed()
            try {
                housesDownloaderValue.syncFirstHouseV6()
                housesDownloaderValue.syncHouses()
                syncSubscriptionRepository.sync()

            } catch (e: Exception) {
                Timber.w(e)
            }
            TokenPushRepository.updateTokenIfNeed()

            deferredLoadJob?.cancelAndJoin()

            // Перезапуск подключения Fenrofen для текущего аккаунта; ошибки игнорируются
            runCatching {
                val app = ValsavoApplication.context.applicationContext as Application
                FenrofenAuthRedirectInteractor(app).forceRestartConnection()
            }

            // 3 - загрузка завершена успешно
            stateLoading.emit(3)

        } catch (e: Exception) {
            deferredLoadJob?.cancelAndJoin()

            // 1 - ошибка загрузки
            stateLoading.emit(1)
            Timber.e(e)
            // A 400 or 401 is shown as an incorrect code, with the code and message in the
            // subtext.
            if (isBadRequestOrUnauthorized(e)) {
                e as HttpException
                val errorCode = e.code()
                val errorMessage = if (e.message() != null && e.message()!!.isNotEmpty()) {
                    e.message()
                } else {
                    e.response()?.errorBody()?.string()
                } ?: ""
                errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.account_incorrect_code))
                errorMessageSubjectSubtext.emit("{\"Code\" :$errorCode, \"Message\":\"$errorMessage\"}")
            } else if (e is HttpException) {
                val errorCode = e.code()
                val errorMessage = if (e.message() != null && e.message()!!.isNotEmpty()) {
                    e.message()
                } else {
                    e.response()?.errorBody()?.string()
                }
                // join makes the generic text land first, so for status 423 the code-not-forwarded
                // text replaces it while the subtext stays.
                errorInternal(errorCode, errorMessage ?: "").join()

                if (e.response()?.code() == 423) {
                    errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.sms_code_not_forward))
                }
            } else {
                // Any other exception shows the no-internet text.
                errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.no_internet))
            }
        }
    }
}
