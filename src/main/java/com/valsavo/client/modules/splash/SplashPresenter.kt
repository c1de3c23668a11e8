/*
 * Picks and opens the first screen after the splash, once permissions are ready. On creation it
 * signs out a cloud session that exists alongside demo mode and refreshes the push token in the
 * background. bind watches permissionsReadyFlow, and when it turns true,
 * checkAuthorizationsAndStartScreen chooses MainActivity or IntroActivity and starts it on the
 * main thread. onPermissionsReady either sets that flag at once or first runs the sign-in upgrade,
 * which sets it only after houses and subscriptions sync. If the upgrade fails, the user is sent
 * to AuthActivity instead.
 */
package com.valsavo.client.modules.splash

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.authorization.AuthInteractor
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class SplashPresenter : BasePresenter<SplashView>() {

    companion object {
        private const val START_DELAY = 500L
    }

    private val housesDownloader: HousesDownloader by Di.inject()
    private val authRepository: AuthApiRepository by Di.inject()
    private val demoModePrefs: DemoModePrefs by Di.inject()
    /**
     * Resolved through its SubscriptionRepository binding and used through the
     * SyncSubscriptionRepository type.
     */
    private val syncSubscriptionRepository: SyncSubscriptionRepository by Di.inject<SubscriptionRepository>()
    private val authInteractor = AuthInteractor()

    init {
        // A cloud session and demo mode cannot stay on together, so the cloud session is logged
        // out.
        if (authRepository.isCloudAuthorized() && demoModePrefs.isDemoModeEnabled()) {
            FirebaseAnalytics.logLogoutFrom("act_logout_splash_isdemomode_enabled")
            presenterScope.launch { AuthRepository.logout() }
        }
        // Runs in applicationScope rather than presenterScope, unlike the logout above.
        applicationScope.launch { TokenPushRepository.updateTokenIfNeed() }
    }

    /**
     * Starts false, and bind ignores false values. As a StateFlow, it does not re-emit an equal
     * value, so a second true never starts another screen check.
     */
    private val permissionsReadyFlow = MutableStateFlow(false)

    internal suspend fun checkAuthorizationsAndStartScreen() = withContext(dispatcherIO) {

        val isAuth = authRepository.isCloudAuthorized()

        if (isAuth) {
            // Runs before the token check below, so a session authorized here can still reach
            // MainActivity.
            authRepository.checkAndAuthorizeIOTIfNeed()
            // Синхронизируем абонементы в фоне
            applicationScope.launch { syncSubscriptionRepository.sync() }
        }

        // Both conditions are needed: a cloud-authorized user with an invalid IoT token still gets
        // IntroActivity.
        val successStartActivity = if (isAuth && IOTApi.isAccessTokenValid()) {
            MainActivity::class.java
        } else {
            IntroActivity::class.java
        }

        val houseMain = houseManager.getActiveHouse()
        // A house with cameras but without other devices takes a separate start path
        val needOpenOnboarding = if (houseMain != null
            && successStartActivity == MainActivity::class.java
            && !DeviceEntityRepository.hasDevices(houseMain.id)
            && !DeviceEntityRepository.hasIoTDevices(houseMain.houseIdV5)
            && DeviceEntityRepository.hasCameras(houseMain.id)
        ) {
            true
        } else {
            false
        }

        // Starting an activity goes through the view, so this switches to Main. If the view is
        // unbound, nothing starts.
        withContext(Dispatchers.Main) {
            if (needOpenOnboarding) {
                view?.startActivity(successStartActivity)
            } else {
                view?.startActivity(successStartActivity)
            }
        }
    }

    /**
     * Order matters: the token upgrade must succeed before syncing, and the flag is set last, so
     * the start screen is chosen only after all syncs finish.
     */
    private suspend fun migrateToOAuth() {
        try {
            // A failed upgrade has signed out and gives no token: the user signs in again.
            checkNotNull(authInteractor.migrateToOAuth()) { "sign-in upgrade failed" }
            housesDownloader.syncFirstHouseV6()
            housesDownloader.syncHouses()
            syncSubscriptionRepository.sync()
            permissionsReadyFlow.tryEmit(true)
        } catch (e: Exception) {
            AndroidUtils.log(e)
            // The sign-out cleared the IoT server's address, which Intro sets again; sign-in opens without Intro.
            ValsavoApplication.initIotApiConfig()
            view?.startActivity(AuthActivity::class.java)
        }
    }

    fun onPermissionsReady() {
        // On the upgrade path, only migrateToOAuth can set the flag, and only if it succeeds.
        if (authInteractor.requiresOAuthMigration()) {
            presenterScope.launch(dispatcherIO) {
                migrateToOAuth()
            }
            return
        }

        // Otherwise the flag is set straight away through a one-item flow; errors are printed, not
        // rethrown.
        flow {
            emit(Unit)
        }.flowOn(dispatcherIO)
            .onEach { permissionsReadyFlow.emit(true) }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    override fun bind(view: SplashView) {
        super.bind(view)

        // Each true launches its own check. The flag never returns to false here, so this fires
        // once per binding.
        permissionsReadyFlow.filter { it }
            .onEach { presenterScope.launch { checkAuthorizationsAndStartScreen() } }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

}
