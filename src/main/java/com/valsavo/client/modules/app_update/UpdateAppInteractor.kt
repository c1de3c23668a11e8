/*
 * Checks Google Play for a newer build and drives an immediate in-app update. Each checkForUpdate
 * call swaps in a fresh AppUpdateManager for the given activity, detaching the shared listener
 * from the old one first. The result installs an already downloaded update or starts the immediate
 * flow. The listener waits for the DOWNLOADED status, then detaches and posts a notification.
 * startUpdateFlow and the private helpers use appUpdateManager, so checkForUpdate must run first.
 */
package com.valsavo.client.modules.app_update

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.strings.R
import org.koin.core.component.inject

object UpdateAppInteractor {

    /**
     * Passed to startUpdateFlowForResult, so the update flow's result comes back to the activity's
     * onActivityResult under this code.
     */
    private const val UPDATE_REQUEST_CODE = 8

    /**
     * Reassigned on every checkForUpdate; any other use before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * The lookup is lazy, so PushShow is resolved only when the first notification is shown.
     */
    private val pushShowLazy = Di.inject<PushShow>()
    private val pushShow: PushShow get() = pushShowLazy.value

    /**
     * Kept as one instance so the exact object registered can later be unregistered, both on a new
     * check and after download.
     */
    private val installStateListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            onInstallStateChanged(state)
        }
    }

    private fun onInstallStateChanged(state: InstallState) {
        // Downloading, installing and other statuses are ignored; only DOWNLOADED detaches the
        // listener and notifies.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            unregisterUpdateListener()
        }
    }

    /**
     * Besides detaching, this posts the "downloaded" notification, so it fires once per
     * registration.
     */
    private fun unregisterUpdateListener() {
        appUpdateManager.unregisterListener(installStateListener)
        showUpdateDownloadedNotification()
    }

    private fun registerUpdateListener() =
        appUpdateManager.registerListener(installStateListener)

    private fun showUpdateDownloadedNotification() {
        EventsNotifManager().run {
            pushShow.run {
                showNotification(
                    ValsavoApplication.context.getString(R.string.valsavo),
                    ValsavoApplication.context.getString(R.string.update_downloaded),
                    -1,
                    pendingIntent = mainPending(ValsavoApplication.context)
                )
            }
        }
    }

    internal fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, activity: Activity) {
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, activity, UPDATE_REQUEST_CODE)
    }

    fun checkForUpdate(activity: Activity) {
        // The isInitialized guard avoids an exception on the first call; later calls detach from
        // the manager built for an earlier activity.
        if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(installStateListener)
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            when {
                // An update downloaded in an earlier session is installed right away instead of
                // starting a new flow.
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED ->
                    appUpdateManager.completeUpdate()
                // All three must hold; otherwise, for example when no update is available, the
                // callback does nothing.
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)
                        && !activity.isFinishing -> try {
                    startUpdateFlow(appUpdateInfo, activity)
                } catch (e: IntentSender.SendIntentException) {
                }
            }
        }
        // This runs synchronously, so the listener is attached before the asynchronous update-info
        // success callback fires.
        registerUpdateListener()
    }

}
