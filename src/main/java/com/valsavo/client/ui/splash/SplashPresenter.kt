/*
 * Picks the screen that follows the splash once permissions are settled. Either a migration plus
 * house download or a fixed delay pushes true into startRelay, and the view's subscription to that
 * relay runs the authorization check and opens the next activity. Because startRelay is a
 * BehaviorRelay, a true accepted before bind still reaches the later subscriber. Construction also
 * schedules the push updater and, for an authorized user in demo mode, loads the profile.
 */
package com.valsavo.client.ui.splash

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.authorization.AuthInteractor
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.HousesDownloader
import com.valsavo.client.modules.push.PushInteractor
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashPresenter : BasePresenter<SplashView>() {
    private val houseManager: HouseManager by Di.inject()
    private val housesDownloader: HousesDownloader by Di.inject()
    private val authInteractor = AuthInteractor()
    private val pushInteractor = PushInteractor()
    /**
     * Starts at false, which the filter in bind drops, so only accept(true) leads to navigation;
     * the last value is replayed, so binding again after true runs navigation again.
     */
    private val startRelay = BehaviorRelay.createDefault(false)

    init {
        if (AuthRepository.isAuthorized() && UserSettingsHolder.isDemoModeEnabled()) {
            scope.launch {
                AuthRepository.loadProfile()
            }
        }

        pushInteractor.enqueuePushUpdater()
    }

    override fun bind(view: SplashView) {
        super.attachView(view)

        if (isNewYearPeriod()) {
            this.view?.showNewYearDecor()
        }

        // Held in viewDisposables, so each bind makes a fresh subscription for the current view.
        startRelay
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({
                scope.launch {
                    checkAuthorizationsAndStartScreen()
                }
            }, { AndroidUtils.log(it) })
            .addTo(viewDisposables)
    }

    fun onPermissionsReady() {
        if (authInteractor.hasPermissions()) {
            scope.launch {
                migrateToOAuth()
            }
        } else {
            // Held in presenterDisposables rather than viewDisposables, so the delay keeps running
            // while no view is attached; the relay keeps the result until the next bind.
            Single.timer(START_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    startRelay.accept(true)
                }, { AndroidUtils.log(it) })
                .addTo(presenterDisposables)
        }
    }

    private fun isNewYearPeriod(): Boolean {
        val month = Calendar.getInstance().get(Calendar.MONTH)
        // MONTH and the constants use the same zero-based numbering: 11 (December) or 0 (January)
        // give true, 1 (February) gives false.
        return arrayOf(Calendar.DECEMBER, Calendar.JANUARY).contains(month)
    }

    private suspend fun checkAuthorizationsAndStartScreen(): Unit = withContext(Dispatchers.Default) {
        val isAuthorized = AuthRepository.isAuthorized()
        if (isAuthorized) {
            AuthRepository.refreshToken()
        }
        val openActivity: Class<out BaseActivityMvp> = if (isAuthorized) MainActivity::class.java else IntroActivity::class.java
        val house = houseManager.getActiveHouse()
        // Only for an authorized user with an active house: true when the house has cameras but
        // neither regular nor IoT devices, which opens MainActivity with 4.
        val createHouseScreen = if (house != null && openActivity == MainActivity::class.java) {
            !DeviceEntityRepository.hasDevices(house.id) && !DeviceEntityRepository.hasIoTDevices(house.idV5) && DeviceEntityRepository.hasCameras(house.id)
        } else {
            false
        }
        // View calls are switched back to the main dispatcher, since the checks above run on
        // Default.
        withContext(Dispatchers.Main) {
            if (createHouseScreen) {
                view?.openActivity(openActivity, 4)
            } else {
                view?.openActivity(openActivity)
            }
        }
    }

    private suspend fun migrateToOAuth() {
        try {
            authInteractor.migrate()
            housesDownloader.downloadHouses(false)
            // Reached only when migration and download both succeed; any exception skips the relay
            // and opens AuthActivity instead.
            startRelay.accept(true)
        } catch (ex: Exception) {
            AndroidUtils.log(ex)
            view?.openActivity(AuthActivity::class.java)
        }
    }

    companion object {
        /**
         * In milliseconds, used by the timer in onPermissionsReady.
         */
        private const val START_DELAY = 500L
    }
}
