/*
 * Backs the app settings screen. Once bound, it turns several flows (payment cards, errors, face
 * sync state, subscription availability and version taps) into view updates on presenterScope. Its
 * click handlers check network or auth state before telling the view what to open. The shared
 * state is small: the phone string set by initSettings, and the versionClicks counter, which taps
 * increment and a sampled collector resets. refreshUserInfo writes fetched profile fields into
 * UserSettingsRepository, which getEmail later reads. bind must run first, because it attaches the
 * view, starts the subscriptions and loads the phone.
 */
package com.valsavo.client.modules.settings.app

import com.google.firebase.auth.FirebaseAuth
import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.api.models.auth.UserInfoResponse
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.iot.faces.CheckFaceIdAvailableInteractor
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.iot.faces.ui.all.AllFaceInteractor
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsRepository
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.formatPhone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AppSettingsPresenter : BasePresenter<AppSettingsView>() {
    /**
     * Stays empty unless initSettings finds the user cloud-authorized, so callClicked then passes
     * an empty string.
     */
    private var phone: String = ""

    private val availableSubscriptionInteractor: AvailableSubscriptionInteractor by Di.inject()
    /**
     * The getter casts on every access and throws ClassCastException if the injected
     * SubscriptionRepository is not a SyncSubscriptionRepository.
     */
    private val syncSubscriptionRepository get() = subscriptionRepository as SyncSubscriptionRepository
    private val subscriptionRepository: SubscriptionRepository by Di.inject()
    private val allFaceInteractor: AllFaceInteractor by Di.inject()
    private val checkFaceIdAvailableInteractor: CheckFaceIdAvailableInteractor by Di.inject()
    private val facePreferenceRepository: FacePreferenceRepository by Di.inject()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    private val authApiRepository: AuthApiRepository by Di.inject()
    private val userApi: UserApi by Di.inject()
    private val cardsUserInteractor: CardsUserInteractor by Di.inject()
    /**
     * Conflated, so while no collector is receiving, only the newest error string is kept and
     * older ones are dropped.
     */
    private val errors = Channel<String>(Channel.CONFLATED)
    /**
     * Counts version taps; being a StateFlow, setting the same value twice emits nothing new.
     */
    private val versionClicks = MutableStateFlow(0)

    private fun subscribeCards() {
        cardsUserInteractor
            .userCards
            .onEach {
                when {
                    // A null emission falls back to the stored flag, while an actual list decides
                    // by whether it is empty.
                    it == null -> view?.showPaymentsMethod(isVisible = UserSettingsRepository.userHasCards)
                    it.isNotEmpty() -> view?.showPaymentsMethod(isVisible = true)
                    else -> view?.showPaymentsMethod(isVisible = false)
                }
            }.launchIn(presenterScope)
    }

    private fun subscribeErrors() {
        errors
            .receiveAsFlow()
            .onEach { view?.showError(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeFaceidErrorChange() {
        allFaceInteractor.getAllFaces()
            .onEach {
                // The error indicator shows when at least one face has syncStatus false; an empty
                // list clears it.
                view?.showFaceIdError(it.any { !it.syncStatus })
            }.flowOn(Dispatchers.Main)
            .stateIn(presenterScope, SharingStarted.Eagerly, listOf())
            .launchIn(presenterScope)
    }

    // Resets the version click counter once per second.
    private fun subscribeVersionClicks() {
        // Example: three taps inside one second raise the value to 3, sample emits 3 at the end of
        // that period, and the value is set back to 0.
        versionClicks
            .sample(1.toDuration(DurationUnit.SECONDS))
            .onEach { versionClicks.tryEmit(0) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeSubscriptionAvailable() {
        availableSubscriptionInteractor
            .hasSubscriptionAvailable()
            .onEach { view?.showSubscriptions(it) }
            .launchIn(presenterScope)
    }

    /**
     * Card subscription is left out here and started separately at the end of bind.
     */
    private fun subscribeView() {
        subscribeErrors()
        subscribeFaceidErrorChange()
        subscribeVersionClicks()
        subscribeSubscriptionAvailable()
    }

    /**
     * The view receives whether the cloud session is authorized and decides which account screen
     * to open.
     */
    fun accountSettingsClicked() = view?.openAccountSettings(authApiRepository.isCloudAuthorized())

    fun activeSessionClicked() {
        // The screen opens only with an active connection; otherwise the view shows a dialog
        // instead.
        if (!networkStatusTracker.checkActiveConnection()) {
            view?.showInternetUnavailableDialog()
        } else {
            view?.showActiveSession()
        }
    }

    fun backPressed() {
        view?.back()
    }

    fun callClicked() {
        view?.showCallConfirmation(phone)
    }

    fun contactUsClicked() {
        if (!networkStatusTracker.checkActiveConnection()) {
            view?.showInternetUnavailableDialog()
        } else {
            view?.showContactUs()
        }
    }

    /**
     * Prefers the stored email, falls back to the Firebase user's email, and returns an empty
     * string when neither exists.
     */
    fun getEmail(): String = UserSettingsRepository.userEmail
        .ifEmpty { FirebaseAuth.getInstance().currentUser?.email ?: "" }

    /**
     * The repository phone wins when it is not blank; otherwise a non-blank Firebase phone number
     * is formatted the same way, and an empty string is returned when both are missing.
     */
    fun handlePhoneNum(): String {
        return authApiRepository.phone.let { phone ->
            if (phone.isNotBlank()) {
                AndroidUtils.format(phone).formatPhone()
            } else {
                FirebaseAuth.getInstance().currentUser?.phoneNumber?.takeIf { it.isNotBlank() }?.let {
                    AndroidUtils.format(FirebaseAuth.getInstance().currentUser?.phoneNumber!!).formatPhone()
                } ?: ""
            }
        }
    }

    fun hasProSubscriptionUser() = availableSubscriptionInteractor.hasProSubscriptionUser()

    fun initSettings() {
        if (authApiRepository.isCloudAuthorized()) {
            phone = authApiRepository.phone
        } else {
            view?.notAutorized()
        }
    }

    suspend fun isFaceIdAvailable(): Boolean = checkFaceIdAvailableInteractor.isFaceIdAvailable()

    suspend fun isFaceIdError(): Boolean = facePreferenceRepository.isNotSyncedFacesExist()

    /**
     * Suspends until an active house is available, then reports whether the user owns it.
     */
    suspend fun isOwner(): Boolean = houseManager.requireActiveHouse().isOwner()

    fun paymentsMethodClicked() {
        if (!networkStatusTracker.checkActiveConnection()) {
            view?.showInternetUnavailableDialog()
        } else {
            view?.openPaymentsMethod()
        }
    }

    fun refreshUserInfo(
        url: ((String) -> Unit)? = null,
        userInfoResponse: ((UserInfoResponse) -> Unit)? = null,
    ) {
        // In demo mode nothing is fetched and the stored user fields stay as they are.
        if (!HouseManager.DEMO) {
            // Runs in applicationScope rather than presenterScope, so the request keeps going
            // after the view unbinds.
            applicationScope.launch {
                // Any network or parsing failure is only printed, leaving the stored fields
                // unchanged.
                runCatching {
                    val userInfo = userApi.getUserInfo()
                    UserSettingsRepository.userId = userInfo.userId
                    // Missing name, avatar and email values are stored as empty strings, so later
                    // reads never see null.
                    UserSettingsRepository.userName = userInfo.firstName ?: ""
                    UserSettingsRepository.userLastName = userInfo.lastName ?: ""
                    UserSettingsRepository.userAvatarUrl = userInfo.avatarUrl ?: ""
                    UserSettingsRepository.userEmail = userInfo.email ?: ""
                    // Both callbacks run only when the response has an avatar URL; without one,
                    // neither is invoked.
                    userInfo.avatarUrl?.let {
                        UserSettingsRepository.updateCachedAvatar(it, url)
                        userInfoResponse?.invoke(userInfo)
                    }
                    userInfo
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    fun showLocalCallChangeIpAlert() {
        view?.showLocalCallChangeIpAlert()
    }

    /**
     * Turning local calls on shows a warning, while turning them off shows the restart prompt.
     */
    fun updateLocalCallEnable(isEnable: Boolean) {
        if (isEnable) {
            view?.showWarningLocalCall()
        } else {
            view?.showTriggerRebirth()
        }
    }

    fun userHasCards() = UserSettingsRepository.userHasCards

    fun versionClicked() {
        // tryEmit on a MutableStateFlow always succeeds, so the value read on the next line is
        // already the incremented one.
        versionClicks.tryEmit(versionClicks.value + 1)
        // Five taps on the version within one reset window open the developer settings.
        if (versionClicks.value == 5) view?.showDevelopersSettings()
    }

    /**
     * super.bind must come first so that view is set before the subscriptions and initSettings use
     * it.
     */
    override fun bind(view: AppSettingsView) {
        super.bind(view)
        subscribeView()
        initSettings()
        // The session counter update finishes before the subscription sync starts, because both
        // run in order in one coroutine.
        presenterScope.launch {
            ActiveSessionsRepository.updateCurrentSessionCounter()
            syncSubscriptionRepository.sync()
        }
        subscribeCards()
    }
}
