/*
 * Runs a phone-number sign-in screen: the user enters a phone number, the server says whether a
 * password exists, and the flow goes either to a password screen or to an SMS code screen, then
 * optionally sets a new password, logs in, refreshes houses and registers push. All screen state
 * lives in RxRelay relays (stage, content screen, readiness flags, password type, resend
 * countdown), and the view only renders what they emit on the main thread. The once-per-second
 * resend timer is subscribed once in init under dataCompositeDisposable. View subscriptions are
 * added on every bind under viewCompositeDisposable, and the BehaviorRelays replay their latest
 * values to the new view. Network calls push their results back into the same relays rather than
 * touching the view directly.
 */
package com.valsavo.client.ui.auth

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.house.HousesDownloader
import com.valsavo.client.interactors.AuthInteractor
import com.valsavo.client.interactors.PushInteractor
import com.valsavo.client.interactors.extra_interactor.UserSettingsInteractor
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class AuthPresenter : BasePresenter<AuthView>() {

    companion object {

        private const val SMS_RESEND_CODE_DELAY_SECONDS = 60
        private const val SMS_CODE_LENGTH = 4
        private const val PWD_MIN_LENGTH = 6
        /**
         * Every state change reaches showLoading only after this many milliseconds, and it then
         * reads the current state, so a request that finishes within 600 ms never shows progress.
         */
        private const val LOADING_WITHOUT_PROGRESS_TIME: Long = 600

        /**
         * Values of stateSubject: STATE_NORMAL is idle, STATE_LOADING disables the main button and
         * may show progress, and STATE_AUTHORIZED makes the view leave the screen.
         */
        private const val STATE_NORMAL = 1
        private const val STATE_LOADING = 2
        private const val STATE_AUTHORIZED = 3


        /**
         * Content values are passed straight to view.showContent, and they select which rule sets
         * the main button's text and enabled flag.
         */
        const val CONTENT_PHONE_NUMBER = 0
        const val CONTENT_PASSWORD = 1
        const val CONTENT_CODE = 2

        /**
         * Every type except PASSWORD_OLD puts the view into creating-new-password mode and routes
         * the password button to setNewPassword instead of authorize.
         */
        const val PASSWORD_OLD = 1
        const val PASSWORD_NEW = 2
        const val PASSWORD_RECOVERY = 3
        const val PASSWORD_CHANGE = 4
    }

    /**
     * Set from the phone field on the phone screen or from AuthRepository in change mode; server
     * calls fall back to "" when it is null.
     */
    private var phone: String? = null
    private var pass: String? = null
    /**
     * Set by checkCode before the check finishes so setNewPassword can send it later; an empty
     * value makes forgotPasswordClicked request a fresh code.
     */
    private var code: String? = null

    private val authInteractor = AuthInteractor()
    private val userSettingsInteractor = UserSettingsInteractor()
    private val pushInteractor = PushInteractor()

    private val stateSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(STATE_NORMAL)
    private val contentSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(CONTENT_PHONE_NUMBER)
    private val errorMessageSubject: PublishRelay<Int> = PublishRelay.create()
    /**
     * Seconds left before another SMS code may be requested, recomputed every second by
     * subscribeIntervalUpdating.
     */
    private val codeUpdateTimeSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(SMS_RESEND_CODE_DELAY_SECONDS)
    private val phoneReadySubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val passwordReadySubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val passwordTypeSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(PASSWORD_OLD)

    /**
     * Mirror of the last content shown, which subscribeContentReadiness reads; showContent is
     * called only when a new content value differs from it.
     */
    private var currentContent = contentSubject.value!!
    /**
     * Starts at construction time, so the countdown runs from the moment the presenter is created
     * even before any code is sent.
     */
    private var lastCodeSentTime: BehaviorRelay<Long> = BehaviorRelay.createDefault(System.currentTimeMillis())
    private val housesDownloader = HousesDownloader()

    /**
     * The timer lives for the presenter rather than for a view, so the countdown keeps advancing
     * while no view is bound.
     */
    init {
        subscribeData()
    }

    override fun bind(view: AuthView) {
        super.bind(view)
        subscribeView()
    }

    private fun subscribeData() {
        subscribeIntervalUpdating()
    }

    private fun subscribeView() {
        subscribeErrorMessage()
        subscribeState()
        subscribeContent()
        subscribeContentReadiness()
        subscribeRequestAnotherCode()
        subscribePasswordType()
        subscribeLoadingMode()
    }

    private fun subscribeState() {
        stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the authorized state is handled here; loading and idle are rendered by
                    // subscribeLoadingMode and subscribeContentReadiness.
                    when (it) {
                        STATE_AUTHORIZED -> {
                            view?.authorized()
                        }
                    }
                }.addTo(viewCompositeDisposable)
    }

    private fun subscribeContent() {
        contentSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { content ->
                    if (content == null || currentContent != content) {
                        currentContent = content
                        view?.showContent(content)
                        // Re-emitting the same readiness value makes the combineLatest in
                        // subscribeContentReadiness run again, which updates the button for the
                        // new screen, because that subscription reads currentContent and does not
                        // listen to contentSubject itself.
                        phoneReadySubject.accept(phoneReadySubject.value!!)
                    }
                }.addTo(viewCompositeDisposable)
    }

    /**
     * Recomputes the main button whenever the stage, phone readiness or password readiness
     * changes. The code screen is not handled here, because subscribeRequestAnotherCode drives the
     * button there.
     */
    private fun subscribeContentReadiness() {
        Observables
                .combineLatest(stateSubject, phoneReadySubject, passwordReadySubject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { triple ->
                    when (currentContent) {
                        CONTENT_PHONE_NUMBER -> {
                            view?.let {
                                var enable = triple.second
                                if (triple.first == STATE_LOADING) {
                                    enable = false
                                }

                                it.enableAuthorizeButton(enable, context()?.getString(R.string.common_next) ?: "")
                            }
                            // The privacy policy is shown only while the entered phone number is
                            // complete.
                            view?.showPrivacyPolicy(triple.second)
                        }

                        CONTENT_PASSWORD -> {
                            view?.let {
                                var enable = triple.third
                                if (triple.first == STATE_LOADING) {
                                    enable = false
                                }

                                it.enableAuthorizeButton(enable, context()?.getString(R.string.start_login) ?: "")
                            }
                        }
                    }
                }.addTo(viewCompositeDisposable)
    }

    private fun subscribePasswordType() {
        passwordTypeSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { type ->
                    view?.setCreatingNewPasswordMode(type != PASSWORD_OLD)
                }.addTo(viewCompositeDisposable)
    }

    /**
     * combineLatest with lastCodeSentTime makes a new send update the countdown at once instead of
     * waiting for the next tick.
     */
    private fun subscribeIntervalUpdating() {
        val timer = Observable.interval(0, 1, TimeUnit.SECONDS)
        Observables.combineLatest(lastCodeSentTime, timer)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val current = System.currentTimeMillis()
                    val diff = current - lastCodeSentTime.value!!
                    // Integer division truncates: with a code sent 12.4 s ago, diff is 12400 and
                    // delay is 60 - 12 = 48; from 60 s on, the result is zero or negative and is
                    // clamped to 0.
                    var delay = SMS_RESEND_CODE_DELAY_SECONDS - (diff / TimeUnit.SECONDS.toMillis(1))
                    if (delay <= 0) {
                        delay = 0
                    }
                    codeUpdateTimeSubject.accept(delay.toInt())
                }.addTo(dataCompositeDisposable)
    }

    /**
     * On the code screen the main button becomes "request another code": it shows the seconds
     * left, for example "… (48)", and is enabled only when the countdown reaches 0.
     */
    private fun subscribeRequestAnotherCode() {
        Observables
                .combineLatest(contentSubject, codeUpdateTimeSubject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.first == CONTENT_CODE) {
                        val timerExpire = codeUpdateTimeSubject.value == 0
                        view?.let { view ->
                            val message = context()?.getString(R.string.account_code_again) + if (timerExpire) "" else " (${it.second})"
                            view.enableAuthorizeButton(timerExpire, message)
                        }
                    }
                }.addTo(viewCompositeDisposable)
    }

    /**
     * LATEST backpressure with a delay keeps only the newest pending state; the handler ignores
     * the emitted value and reads stateSubject again, so brief loading flashes are filtered out.
     */
    private fun subscribeLoadingMode() {
        stateSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .delay(LOADING_WITHOUT_PROGRESS_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showLoading(stateSubject.value == STATE_LOADING)
                }.addTo(viewCompositeDisposable)
    }

    private fun subscribeErrorMessage() {
        errorMessageSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showError(it)
                }.addTo(viewCompositeDisposable)
    }

    /**
     * Change mode skips the phone screen: it reuses the stored phone, sends a code at once and
     * opens the code screen. PASSWORD_CHANGE also makes backClicked leave the screen and makes
     * authorize skip getChinaCloudAccount.
     */
    fun setChangePasswordMode() {
        phone = AuthRepository.phone
        passwordTypeSubject.accept(PASSWORD_CHANGE)
        requestSmsCode()
        contentSubject.accept(CONTENT_CODE)
    }

    fun phoneChanged(formatted: String, mask: String) {
        val digitsCount = getPhoneMaskDigits(mask)
        // The phone counts as ready only when the formatted text length equals the number of 'X'
        // placeholders; for mask "XXX-XXXX" that is exactly 7 characters.
        phoneReadySubject.accept(digitsCount == formatted.length)
    }

    fun passwordChanged(pass: String) {
        // Five characters or fewer keep the button disabled; six or more enable it.
        passwordReadySubject.accept(pass.length >= PWD_MIN_LENGTH)
    }

    /**
     * Each edit clears any shown code error, and the code is checked only when it reaches exactly
     * 4 characters, so longer input is never sent.
     */
    fun codeChanged(code: String) {
        view?.showCodeError(false, 0)
        if (code.length == SMS_CODE_LENGTH) {
            checkCode(code)
        }
    }

    /**
     * One button serves every screen, and its action depends on the current content: check the
     * phone, submit the password, or resend the SMS code.
     */
    fun authorizeClicked(phone: String, pass: String) {
        when (contentSubject.value) {
            CONTENT_PHONE_NUMBER -> {
                this.phone = phone
                checkPasswordExists(phone)
            }

            CONTENT_PASSWORD -> {
                view?.hideKeyboard()
                this.pass = pass
                // A non-old password type means the user came through a code check, so the stored
                // code is used to set this password before logging in.
                if (passwordTypeSubject.value != PASSWORD_OLD) {
                    setNewPassword(this.phone ?: "", this.pass ?: "")
                } else {
                    authorize(this.phone ?: "", this.pass ?: "")
                }

            }

            CONTENT_CODE -> requestSmsCode()
        }
    }

    /**
     * A new code is requested only if none has been entered yet; otherwise only the type changes,
     * which switches the password screen into new-password mode.
     */
    fun forgotPasswordClicked() {
        if (code.isNullOrEmpty()) {
            contentSubject.accept(CONTENT_CODE)
            requestSmsCode()
        }
        passwordTypeSubject.accept(PASSWORD_RECOVERY)
    }

    fun getFormattedPhone(): String? {
        return phone
    }

    fun backClicked() {
        // In change mode, or already on the phone screen, back leaves the screen; otherwise
        // entered password and code are dropped and the flow restarts at the phone screen, while
        // the password type keeps its value.
        if (passwordTypeSubject.value != PASSWORD_CHANGE && contentSubject.value != CONTENT_PHONE_NUMBER) {
            pass = null
            code = null
            contentSubject.accept(CONTENT_PHONE_NUMBER)
        } else {
            view?.back()
        }
    }

    private fun requestSmsCode() {
        // The countdown restarts before the network call, so the resend wait applies even if the
        // request fails; success needs no handling.
        lastCodeSentTime.accept(System.currentTimeMillis())
        authInteractor
                .requestSmsCode(phone ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { }, Consumer { throwable ->
                    AndroidUtils.log(throwable)
                    errorMessageSubject.accept(R.string.no_internet_connection)
                })
                .addTo(dataCompositeDisposable)
    }

    private fun setNewPassword(phone: String, pass: String) {
        // The stored phone and code are sent together with the new password, and after success the
        // user is logged in with the same password. Loading stays on until authorize's own result
        // resets it.
        authInteractor.setNewPassword(this.phone ?: "", this.code ?: "", pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .subscribe(
                        Action { authorize(phone, pass) },
                        Consumer { throwable ->
                            stateSubject.accept(STATE_NORMAL)
                            AndroidUtils.log(throwable)
                            errorMessageSubject.accept(R.string.no_internet_connection)
                        })
                .addTo(dataCompositeDisposable)
    }

    private fun checkPasswordExists(phone: String) {
        // doOnEvent returns the state to normal on both success and failure before the subscriber
        // runs.
        authInteractor.checkPasswordExists(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .doOnEvent { _, _ -> stateSubject.accept(STATE_NORMAL) }
                .subscribe(
                        { response ->
                            if (response.passwordExists) {
                                passwordTypeSubject.accept(PASSWORD_OLD)
                                contentSubject.accept(CONTENT_PASSWORD)
                            } else {
                                requestSmsCode()
                                contentSubject.accept(CONTENT_CODE)
                            }
                        },
                        Consumer { throwable ->
                            AndroidUtils.log(throwable)
                            errorMessageSubject.accept(R.string.no_internet_connection)
                        }).addTo(dataCompositeDisposable)
    }

    private fun checkCode(code: String) {
        this.code = code
        authInteractor.checkSmsCode(phone ?: "", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .doOnEvent { _, _ -> stateSubject.accept(STATE_NORMAL) }
                .subscribe(
                        { response ->
                            if (response.passwordExists) {
                                // Only PASSWORD_NEW is reset: recovery and change types are kept,
                                // so the password screen stays in new-password mode for them.
                                if (passwordTypeSubject.value == PASSWORD_NEW) {
                                    passwordTypeSubject.accept(PASSWORD_OLD)
                                }
                                this.contentSubject.accept(CONTENT_PASSWORD)
                            } else {
                                // No password on the account means the user must create one after
                                // the code check.
                                passwordTypeSubject.accept(PASSWORD_NEW)
                                this.contentSubject.accept(CONTENT_PASSWORD)
                            }
                        },
                        Consumer { throwable ->
                            AndroidUtils.log(throwable)
                            // 400 or 401 means a wrong code, 423 maps to sms_code_not_forward, and
                            // any other failure is shown as a connection problem.
                            when {
                                isBadAuthHttpError(throwable) -> errorMessageSubject.accept(R.string.account_incorrect_code)
                                throwable is HttpException -> {
                                    if (throwable.response()?.code() == 423) {
                                        errorMessageSubject.accept(R.string.sms_code_not_forward)
                                    } else {
                                        errorMessageSubject.accept(R.string.no_internet_connection)
                                    }
                                }
                                else -> errorMessageSubject.accept(R.string.no_internet_connection)
                            }
                        }).addTo(dataCompositeDisposable)
    }

    private fun authorize(phone: String, pass: String) {
        // Login, house download, push registration and, outside change mode, the cloud account
        // call run as one chain on the io scheduler. Any failure returns to normal state with an
        // error message; success sets the authorized state. No observeOn is used here because the
        // view subscriptions switch relay emissions to the main thread themselves.
        authInteractor
                .authorize(phone, pass)
                .flatMap { housesDownloader.updateHouses(false) }
                .doOnSuccess {
                    pushInteractor.registerPushyUserIfNeed()

                    if (passwordTypeSubject.value != PASSWORD_CHANGE) {
                        ValsavoManager.getInstance().getChinaCloudAccount()
                    }
                }
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            // The authorized state is set last, so the view leaves only after the
                            // token update call has run.
                            pushInteractor.updateTokenIfNeed()
                            stateSubject.accept(STATE_AUTHORIZED)
                        },
                        Consumer { throwable ->
                            stateSubject.accept(STATE_NORMAL)
                            AndroidUtils.log(throwable)
                            if (isBadAuthHttpError(throwable)) {
                                errorMessageSubject.accept(R.string.incorrect_password)
                            } else {
                                errorMessageSubject.accept(R.string.no_internet_connection)
                            }
                        })
                .addTo(dataCompositeDisposable)
    }

    /**
     * HTTP 400 and 401 are treated as rejected credentials; other status codes and non-HTTP errors
     * return false.
     */
    private fun isBadAuthHttpError(throwable: Throwable): Boolean {
        return (throwable is HttpException
                && (throwable.response()?.code() == 400 || throwable.response()?.code() == 401))
    }

    // Counts the digit placeholders ('X') in the phone mask
    private fun getPhoneMaskDigits(mask: String): Int {
        var counter = 0
        mask.toCharArray().forEach {
            // Only an uppercase 'X' counts; for "+1 XXX XX" the result is 5.
            if (it == 'X') {
                counter++
            }
        }
        return counter
    }
}
