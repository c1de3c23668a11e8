/*
 * Signs the user out of the app and answers two PIN-code questions, from a singleton whose
 * collaborators come lazily from Di. logout stops house syncing and tears down network and device
 * connections in sequence. It then starts two concurrent jobs, one clearing stored credentials and
 * preferences and one wiping the app database. While they run, it deletes the push token,
 * disconnects the control center, unregisters Pushy, clears shortcuts, signs out of FirebaseUI and
 * removes notification history, then awaits both jobs. Finally it resets the downloader exit flag
 * and puts a new wifiDeviceUpdateScope in place.
 */
package com.valsavo.client.modules.authorization

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper

import com.firebase.ui.auth.AuthUI
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.revokeToken
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.api.interceptors.teplolux.TeploluxPref
import com.valsavo.client.base.repositories.ShortcutsRepository
import com.valsavo.client.database.AppDatabase
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.modules.cameras.yoosee.AccountPersist
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.LayoutPositionPreferencesRepository
import com.valsavo.client.modules.iot.calls.MissingCallRepository
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.modules.notification.push.tokens.TokenPushSendDeleteWorker
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeAuthorize
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository
import com.valsavo.client.repositories.devices.preview.CamPreviewTickUpdateInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.repositories.notification.cc.NotificationCCEventsCleaner
import com.valsavo.client.repositories.subscription.repository.preference.SubscriptionPreferenceRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.wifiDeviceUpdateScope

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import me.pushy.sdk.Pushy
import me.pushy.sdk.receivers.PushyUpdateReceiver

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Every dependency below is declared with by Di.inject, so each one is resolved on first access
 * rather than when the object is created.
 */
object AuthRepository {

    /**
     * The instance is requested as PinCodeInteractor but held as PinCodeAuthorize, so only members
     * of that type are reachable here.
     */
    private val pinCodeInteractor: PinCodeAuthorize by Di.inject<PinCodeInteractor>()

    internal val camPreviewTickUpdateInteractor: CamPreviewTickUpdateInteractor by Di.inject()

    internal val yooseeLocalManager: YooseeLocalManager by Di.inject()

    internal val wifiDeviceManager: WifiDeviceManager by Di.inject()

    internal val controlCenterManager: ControlCenterManager by Di.inject()

    internal val facePreferenceRepository: FacePreferenceRepository by Di.inject()

    internal val subscriptionPreferenceRepository: SubscriptionPreferenceRepository by Di.inject()

    internal val housesDownloader: HousesDownloader by Di.inject()

    internal val demoModePrefs: DemoModePrefs by Di.inject()

    internal val authApiRepository: AuthApiRepository by Di.inject()

    internal val teploluxPref : TeploluxPref by Di.inject()

    internal val notificationCCEventsCleaner : NotificationCCEventsCleaner by Di.inject()

    /**
     * Returns the current value of the hasPinCode holder as a one-time snapshot; later changes are
     * not observed.
     */
    fun hasPinCode(): Boolean = pinCodeInteractor.hasPinCode.value

    fun hasPinCodeAuthorize(): Boolean = pinCodeInteractor.hasAuthorizeByPinCode()

    /**
     * Each teardown step is wrapped in runCatching so one failure does not stop the rest. Any
     * error that reaches the outer block is only logged, and the reset of the exit flag and wifi
     * scope at the end always runs. supervisorScope keeps this from returning until both async jobs
     * finish.
     */
    suspend fun logout(isNeedIotRevokeToken: Boolean = true) = supervisorScope {

        // The same tag is used for each stage timing, so the whole sign-out can be followed in one
        // log filter.
        Timber.tag("logout").d("start")

        FirebaseAnalytics.logLogoutFrom("start_logout")
        demoModePrefs.isDemoModeEnabled = false

        // The flag stays true for the whole teardown and is set back to false only at the end of
        // logout, after the outer block has finished or failed.
        housesDownloader.exit = true
        // A failure here is ignored, and the remaining teardown still runs.
        runCatching { housesDownloader.logout() }

        runCatching {

            val time1 = System.currentTimeMillis()

            // Revocation runs only when the caller asks for it, and any error from the call is
            // swallowed.
            if (isNeedIotRevokeToken) {
                runCatching { IOTApi.revokeToken() }
            }

            // This call and the other unwrapped calls in this block are not guarded, so an
            // exception from any of them skips every step below and goes straight to the onFailure
            // handler.
            pinCodeInteractor.droppedPinCode()

            WebSocketCloudClient.instance.disconnect("Logout")
            // The old scope is cancelled so its coroutines stop, and it is cleared to null; a
            // fresh scope is assigned after the outer block.
            wifiDeviceUpdateScope?.let {
                it.cancel()
                wifiDeviceUpdateScope = null
            }

            runCatching {
                with(camPreviewTickUpdateInteractor) {
                    clearList()
                    cancelPreviewUpdate()
                }
            }

            runCatching { wifiDeviceManager.stopListeningWifiDevices() }
            runCatching { wifiDeviceManager.disconnectAllDevices() }
            yooseeLocalManager.stopSearch()

            INewCamConnectionRepository.stop()

            // Elapsed milliseconds for the first, sequential stage, logged only for timing.
            val md1 = System.currentTimeMillis() - time1
            Timber.tag("logout").d("Разлогин первый этап $md1")

            // Launched inside supervisorScope, so a failure in this job does not cancel its
            // siblings; the error surfaces only when it is awaited further down.
            val logoutCommon = async {

                val time2 = System.currentTimeMillis()

                // These two clears are not wrapped, so if either throws, the rest of this job is
                // skipped and the exception is rethrown at await.
                authApiRepository.clearAuthPref()
                IOTApi.clearAuthorizationData()

                UserSettingsRepository.logout()

                AccountPersist.getInstance().logout(ValsavoApplication.context)

                runCatching {
                    // A new interactor is built here from the application context rather than
                    // injected.
                    FenrofenAuthRedirectInteractor(ValsavoApplication.context.applicationContext as Application)
                        .clearAuthorizationTokens()
                }

                // The manager is resolved at this point through Di instead of through a field of
                // this object.
                runCatching { Di.inject<HouseManager>().value.clearPref() }
                runCatching { ThemeRepository.clearPref(ValsavoApplication.context) }

                runCatching { facePreferenceRepository.logout() }
                runCatching { subscriptionPreferenceRepository.logout() }

                runCatching { BottomNavigationController.resetSavedPosition() }
                runCatching { Di.inject<LayoutPositionPreferencesRepository>().value.clear() }
                runCatching { teploluxPref.clearAuthStatus() }
                runCatching { StatisticElectricityTariffRepository.logout() }
                // apply writes the cleared preferences asynchronously, so the call returns before
                // the file is updated on disk.
                runCatching { ValsavoApplication.context.getSharedPreferences("EmailSettings", Context.MODE_PRIVATE).edit().clear().apply() }

                MissingCallRepository.missedCallsCount = 0

                val md2 = System.currentTimeMillis() - time2
                Timber.tag("logout").d("Разлогин второй этап $md2")
            }
            logoutCommon.start()

            // Runs right after the credential job is started and does not wait for it to finish.
            authApiRepository.setAuthorized(false)

            // The database wipe runs alongside the credential job on dispatcherIO.
            val clearDatabase = async {

                val time3 = System.currentTimeMillis()

                Di.inject<AppDatabase>().value.clearAllTablesSuspendable(dispatcherIO)
                val md3 = System.currentTimeMillis() - time3
                Timber.tag("logout").d("Разлогин третий этап $md3")
            }
            clearDatabase.start()


            val time4 = System.currentTimeMillis()

            // Token deletion gets 1000 ms. A timeout or any other error is caught by runCatching,
            // and onFailure then calls updateTokenIfNeed instead.
            runCatching {
                withTimeout(1000L) {
                    TokenPushSendDeleteWorker.deleteToken()
                }
            }.onFailure {
                TokenPushRepository.updateTokenIfNeed()
            }

            // Controllers are removed before the connector itself is disconnected.
            controlCenterManager.removeAllControllers()
            controlCenterManager.connector.disconnect()

            // Pushy teardown runs only when the SDK reports a registration; otherwise
            // notifications, the updater alarm and registration are left untouched.
            if (Pushy.isRegistered(ValsavoApplication.context)) {
                Pushy.toggleNotifications(false, ValsavoApplication.context)
                runCatching {
                    // Cancel updater job
                    val updater = Intent(
                        ValsavoApplication.context,
                        PushyUpdateReceiver::class.java
                    )
                    // AlarmManager.cancel removes alarms whose intent matches this one, so the
                    // same receiver class and request code 0 are used. FLAG_IMMUTABLE satisfies
                    // the mutability flag that newer Android versions require.
                    val updaterIntent = PendingIntent.getBroadcast(
                        ValsavoApplication.context, 0,
                        updater,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val updaterAlarm =
                        ValsavoApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    updaterAlarm.cancel(updaterIntent)
                }.onFailure { it.printStackTrace() }

                Pushy.unregister(ValsavoApplication.context)

                // The same updater-alarm cancellation is repeated after unregister, and its errors
                // are only printed.
                runCatching {
                    val updater = Intent(
                        ValsavoApplication.context,
                        PushyUpdateReceiver::class.java
                    )
                    val updaterIntent = PendingIntent.getBroadcast(
                        ValsavoApplication.context, 0,
                        updater,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val updaterAlarm =
                        ValsavoApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    updaterAlarm.cancel(updaterIntent)
                }.onFailure { it.printStackTrace() }
            }

            clearShortcuts()

            // The sign-out task is started but not awaited; the empty listener ignores its
            // outcome.
            runCatching {
                AuthUI.getInstance()
                    .signOut(ValsavoApplication.context)
                    .addOnCompleteListener { }
            }

            // History removal always runs on the main thread. It is called directly when already
            // there, and otherwise it switches with withContext(Dispatchers.Main).
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runCatching {
                    notificationCCEventsCleaner.removeAllHistory()
                }
            } else {
                withContext(Dispatchers.Main) {
                    runCatching {
                        notificationCCEventsCleaner.removeAllHistory()
                    }
                }
            }

            val md4 = System.currentTimeMillis() - time4
            Timber.tag("logout").d("Разлогин четвертый этап $md4")

            // Both jobs are awaited here, so an exception from either is rethrown into the outer
            // runCatching and handled by onFailure.
            logoutCommon.await()
            clearDatabase.await()

        }.onFailure {
            // Only the error is recorded; the steps after this handler still run.
            FirebaseAnalytics.logLogoutFrom("error_while_logout")
            Timber.tag("logout").e("!! Ошибка при разлогине $it")
        }

        // Reset whether or not the teardown succeeded.
        housesDownloader.exit = false

        // SupervisorJob keeps one failing child from cancelling the rest of the new scope.
        wifiDeviceUpdateScope = CoroutineScope(
            SupervisorJob() +
                    dispatcherIO +
                    CoroutineName("wifiDeviceUpdateScope")
        )

        Timber.tag("logout").d("Complete")
        FirebaseAnalytics.logLogoutFrom("complete_logout")
    }

    /**
     * ShortcutsRepository is called only on API level 25 (N_MR1) or higher, the level where app
     * shortcuts were added; below that the method does nothing.
     */
    private fun clearShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutsRepository.removeShortCuts()
        }
    }

}
