/*
 * Runs as a foreground service that downloads device firmware and then hands the devices to
 * FirmwareUploadService. Each start command shows an ongoing progress notification and marks the
 * repository as updating. It may also post a notification that a delayed update is waiting. On an
 * IO thread it picks the devices: either the one requested device, if it is currently updatable,
 * or every updatable device plus the delayed ones. It downloads their firmware and starts the
 * upload only if at least one download succeeded. Every outcome leaves the foreground and stops
 * the service. Paths that start no upload reset the updating flag.
 */
package com.valsavo.client.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valsavo.client.R
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.interactors.firmware.FirmwareInteractor
import com.valsavo.client.repositories.firmware.DeviceFirmwareRepository
import com.valsavo.client.ui.wifi_firmware_update.WifiFirmwareUpdateActivity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.utils.DeviceManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FirmwareDownloadService : Service() {

    private val firmwareInteractor = FirmwareInteractor()
    private val analyticsInteractor = AnalyticsInteractor()
    private val compositeDisposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = TODO("not implemented")

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // This runs first so the service calls startForeground promptly after a
        // startForegroundService launch.
        startForegroundService()
        DeviceFirmwareRepository.setFirmwaresUpdating(true)
        // Missing extras or a missing key give "", which selects the all-devices mode below.
        val requestedDeviceId: String = intent.extras?.getString(KEY_DEVICE_ID_TO_UPDATE, "") ?: ""
        val updateAllManually = intent.extras?.getBoolean(UPDATE_ALL_MANUALLY_KEY, false) ?: false
        if (firmwareInteractor.isNeedToShowDelayedUpdateNotification()) {
            showNeedDelayedUpdateNotification()
        }

        Single.fromCallable {
            var devicesToUploadToServer: List<WifiDevice> = emptyList()
            // The argument tells the interactor whether a single device was requested.
            val devicesToDownload: List<WifiDevice> = firmwareInteractor.getCurrentlyUpdatableDevices(requestedDeviceId.isNotEmpty()).let { devicesToUpdate ->
                when {
                    requestedDeviceId.isNotEmpty() -> {
                        // If the requested device is not currently updatable, the list is empty,
                        // so nothing is uploaded and the else branch resets the flag.
                        if (devicesToUpdate.asSequence().map { it.deviceId }.contains(requestedDeviceId)) {
                            // The device object is looked up again in DeviceManager rather than
                            // taken from the updatable list.
                            listOf(DeviceManager.getDevice(requestedDeviceId))
                        } else {
                            emptyList()
                        }
                    }
                    else -> {
                        // Delayed-updatable devices are collected only in all-devices mode, by
                        // assigning the outer variable inside let.
                        devicesToUploadToServer = firmwareInteractor.getDelayedUpdatableDevices()
                        devicesToUpdate
                    }
                }
            }
            // Firmware is downloaded for both lists, but the upload list includes the delayed
            // devices only for a manual update-all. For example, with updatable [A] and delayed
            // [B], the download covers A and B, and the upload gets [A], or [A, B] when the manual
            // flag is set.
            devicesToDownload to devicesToUploadToServer
        }.flatMap { (devicesToDownload, devicesToUploadToServer) ->
            Single.zip(
                    firmwareInteractor.downloadDeviceFirmwares(devicesToDownload + devicesToUploadToServer),
                    Single.just(devicesToDownload + devicesToUploadToServer.takeIf { updateAllManually }.orEmpty()),
                    BiFunction { t1: List<Boolean>, t2: List<WifiDevice> -> t1 to t2 })
        }.subscribeOn(Schedulers.io()).subscribe({ (result, devicesToUpdate) ->
            if (devicesToUpdate.isNotEmpty() && result.contains(true)) {
                // The upload starts only when the device list is non-empty and at least one
                // download returned true.
                Intent(this@FirmwareDownloadService, FirmwareUploadService::class.java).let {
                    // An id is passed only for exactly one device. Two or more devices, such as
                    // [A, B], give singleOrNull null and so "".
                    it.putExtra(KEY_DEVICE_ID_TO_UPDATE, devicesToUpdate.singleOrNull()?.deviceId ?: "")
                    // The manual flag picks the upload-all action; otherwise the
                    // currently-updatable action is used.
                    if (updateAllManually) {
                        it.action = "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE"
                    } else {
                        it.action = "com.valsavo.client.ACTION_START_CURRENTLY_FIRMWARE_UPLOAD_SERVICE"
                    }
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        startForegroundService(it)
                    } else {
                        startService(it)
                    }
                }
                // On this path the updating flag stays set while the upload service is started.
                stopForegroundService()
            } else {
                DeviceFirmwareRepository.setFirmwaresUpdating(false)
                stopForegroundService()
            }
        }, {
            DeviceFirmwareRepository.setFirmwaresUpdating(false)
            AndroidUtils.log(it)
            stopForegroundService()
        }).addTo(compositeDisposable)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundService() {
        // The low-importance "Valsavo" channel carries the ongoing download notification.
        val notificationBuilder = getNotificationBuilder("Valsavo", NotificationManagerCompat.IMPORTANCE_LOW)
        notificationBuilder.setContentTitle(getString(R.string.update_cu_loading))
        notificationBuilder.setSmallIcon(R.mipmap.android_notification_icon)
        notificationBuilder.setChannelId("Valsavo")
        // Max 0 with indeterminate true shows a spinning bar with no percentage.
        notificationBuilder.setProgress(0, 0, true)
        startForeground(FIRMWARES_DOWNLOADING_NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun showNeedDelayedUpdateNotification() {
        // The analytics event is logged each time this notification is posted.
        analyticsInteractor.logDelayedUpdateNotificationShownEvent()
        val notificationBuilder = getNotificationBuilder("ValsavoNeedDelayedUpdate", NotificationManagerCompat.IMPORTANCE_HIGH)
        notificationBuilder.setContentTitle(getString(R.string.update_available_push))
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.update_available)))
        notificationBuilder.setSmallIcon(R.mipmap.android_notification_icon)
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(getDelayedUpdateIntent())
        notificationBuilder.setChannelId("ValsavoNeedDelayedUpdate")
        val mNotifyMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id replaces any earlier delayed-update notification instead of stacking a new
        // one.
        mNotifyMgr.notify(DEVICES_NEED_DELAYED_UPDATE_NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun getDelayedUpdateIntent(): PendingIntent {
        val intent = Intent(applicationContext, WifiFirmwareUpdateActivity::class.java)
        intent.putExtra("delayedUpdateKey", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes
        // its extras.
        return PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun stopForegroundService() {
        // True removes the progress notification. stopSelf then ends the service whichever start
        // command is running.
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // Clearing disposes a download still in flight, so its callbacks do not run after
        // destruction.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun getNotificationBuilder(channelId: String, importance: Int): NotificationCompat.Builder {
        val notificationBuilder: NotificationCompat.Builder
        // Channels exist only from Android O. Older versions use the channel-less builder
        // constructor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            prepareChannel(channelId, importance)
            notificationBuilder = NotificationCompat.Builder(this, channelId)
        } else {
            notificationBuilder = NotificationCompat.Builder(this)
        }
        return notificationBuilder
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun prepareChannel(id: String, importance: Int) {
        val appName = getString(R.string.app_name)
        val description = "Downloading files"
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(id, appName, importance)
        notificationChannel.description = description
        // Creating a channel whose id already exists does not make a duplicate, so this is safe to
        // repeat on every notification.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object {
        /**
         * This value matches the literal action used by FirmwareJobService, although
         * onStartCommand does not read the action.
         */
        const val ACTION_START_DOWNLOAD = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
        const val KEY_DEVICE_ID_TO_UPDATE = "KEY_DEVICE_ID_TO_UPDATE"
        const val UPDATE_ALL_MANUALLY_KEY = "updateAllKey"
        /**
         * Distinct ids let the progress notification and the delayed-update notification be shown
         * together.
         */
        const val FIRMWARES_DOWNLOADING_NOTIFICATION_ID = 170
        const val DEVICES_NEED_DELAYED_UPDATE_NOTIFICATION_ID = 171
    }
}
