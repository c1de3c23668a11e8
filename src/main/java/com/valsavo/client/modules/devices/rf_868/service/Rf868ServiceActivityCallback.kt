/*
 * Watches activity lifecycles across the app. While the main activity exists, it keeps calling
 * listenStatus on the RF 868 service. When the app comes back after more than 15 minutes with no
 * started activity, it syncs the first house and reconnects the cloud socket. startedCount drops
 * to zero on the last stop, which sets afterStopped and timeStopped, and the next start checks the
 * gap and then clears both.
 */
package com.valsavo.client.modules.devices.rf_868.service

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.Calendar

class Rf868ServiceActivityCallback : EmptyActivityLifecycleCallback() {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later resyncs.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherIO)

    private val housesDownloader by Di.inject<HousesDownloader>()
    private val service by Di.inject<Rf868Service>()

    var afterStopped = false
    var timeStopped = 0L
    /**
     * Counts started activities, so it reaches zero only when none is started.
     */
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is MainActivity) return

        applicationScope.launch {
            val genericActivity = activity as AppCompatActivity

            genericActivity.lifecycleScope.launch {
                // Restarts listenStatus each time the lifecycle reaches CREATED and cancels it
                // when the activity is destroyed.
                genericActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    service.listenStatus()
                }
            }.apply {
                invokeOnCompletion {
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        startedCount++

        // After more than 15 minutes in background, resync the first house and reconnect the cloud socket
        if (afterStopped && timeStopped > 0) {
            val now = Calendar.getInstance().timeInMillis
            val diff = now - timeStopped
            // A start 16 minutes after the stop gives 960000 ms, or 960 seconds, which is more
            // than 900 and triggers a resync; exactly 900 does not.
            if (diff / 1000 > 15 * 60) {
                runCatching {
                    scope.launch {
                        // A failed sync is swallowed so the reconnect still runs.
                        runCatching { housesDownloader.syncFirstHouseV6() }
                        WebSocketCloudClient.instance.reconnect()
                    }
                }
            }
        }

        // Cleared on every start, so only a start that follows a full stop can trigger a resync.
        timeStopped = 0L
        afterStopped = false
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (startedCount > 0) startedCount--
        if (startedCount > 0) return
        afterStopped = true
        // The stop of the last started activity records the time, whichever activity it is.
        timeStopped = Calendar.getInstance().timeInMillis
    }

}
