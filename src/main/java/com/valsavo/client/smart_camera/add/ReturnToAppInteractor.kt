/*
 * Waits for the phone to join a Wi-Fi network whose SSID fully matches a given regex, then posts a
 * notification that brings a chosen activity back to the front. Starting the watch stores the
 * target class and polls once a second on an I/O thread. The first matching poll posts the
 * notification and stops polling through the shared CompositeDisposable.
 */
package com.valsavo.client.smart_camera.add

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import androidx.core.app.NotificationCompat
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.text.Regex

class ReturnToAppInteractor(var ctx: Context) {

    private val mNotificationManager: NotificationManager

    private var scanerDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set only by startListeningWiFiChange and read by createReturnNotification, so posting before
     * a watch has started would fail on the uninitialized property.
     */
    lateinit var launchedClass: Class<*>

    init {
        mNotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Each call adds another poll to the same container without stopping earlier ones, so call
     * clearState first to avoid running two polls at once.
     */
    fun startListeningWiFiChange(expectedWifiRegex: Regex, launchedClass: Class<*>) {
        this.launchedClass = launchedClass
        val manager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Check the current Wi-Fi network once per second
        Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe( { scan(manager, expectedWifiRegex) }, { AndroidUtils.log(it) })
                .addTo(scanerDisposable)
    }

    private fun scan(manager: ConnectivityManager, expectedWifiRegex: Regex) {
        val wm = ValsavoApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wm.connectionInfo.ssid
        val activeNetwork = manager.activeNetworkInfo
        val isConnected = activeNetwork?.state == NetworkInfo.State.CONNECTED
        if (isConnected) {
            // With matchEntire, group 0 is the whole SSID when the regex covers all of it, and
            // null otherwise. The regex must fit the SSID exactly as WifiManager returns it.
            val match = expectedWifiRegex.matchEntire(ssid)?.groups?.get(0)?.value
            if (ssid == match) {
                createReturnNotification()
                clearState()
            }
        }
    }

    fun clearState() {
        // clear() disposes the polls but leaves the container usable, so startListeningWiFiChange
        // can run again later.
        scanerDisposable.clear()
    }

    private fun createReturnNotification() {
        val appInFocusIntent = Intent(ctx, launchedClass)
        // Brings an existing instance of the activity to the front instead of stacking a new one.
        appInFocusIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        val appInFocusPendingIntent = PendingIntent.getActivity(ctx, 6, appInFocusIntent, PendingIntent.FLAG_ONE_SHOT)

        val notification: Notification

        val mBuilder = NotificationCompat.Builder(ctx, "Valsavo")
        mBuilder.setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(ctx.getString(R.string.notification_return_to_app_header))
                .setStyle(NotificationCompat.BigTextStyle().bigText(ctx.getString(R.string.notification_return_to_app_body)))
        mBuilder.setContentIntent(appInFocusPendingIntent)
        mBuilder.setContentText(ctx.getString(R.string.notification_return_to_app_body))
        mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)

        notification = mBuilder.build()

        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // A fixed ID means a later notification replaces an earlier one.
        mNotificationManager.notify(ID_NOTIFICATION_RETURN_TO_APP, notification)
    }

    companion object {
        const val ID_NOTIFICATION_RETURN_TO_APP = 100001
    }
}
