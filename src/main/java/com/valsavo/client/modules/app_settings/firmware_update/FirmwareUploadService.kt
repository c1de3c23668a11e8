/*
 * Runs firmware installs on WiFi devices as a foreground Android service and reports progress
 * through notifications. Each start command puts up an ongoing low-importance notification and
 * marks uploading in DeviceFirmwareRepository. It then launches a lifecycle coroutine that picks
 * the devices (one by id, all, or those needing an update) and calls the interactor for each.
 * After each counted upload it posts a high-importance summary. The fields activeRuns,
 * uploadedCount and uploadedNames are shared by overlapping start commands and decide when
 * stopUpload may clear state and stop the service.
 */
package com.valsavo.client.modules.app_settings.firmware_update

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.modules.app_settings.firmware_update.firmware.DeviceFirmwareRepository
import com.valsavo.client.modules.app_settings.firmware_update.firmware.DeviceFirmwareStatusRepository
import com.valsavo.client.modules.app_settings.firmware_update.firmware.DeviceFirmwareVersionRepository
import com.valsavo.client.modules.devices.DeviceUtils
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.modules.splash.SplashActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class FirmwareUploadService : LifecycleService() {
    companion object {
        const val ACTION_START_ALL_UPLOAD_SERVICE = "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE"
        const val ACTION_START_CURRENTLY_UPLOAD_SERVICE = "com.valsavo.client.ACTION_START_CURRENTLY_FIRMWARE_UPLOAD_SERVICE"

        const val FIRMWARES_UPLOADING_NOTIFICATION_ID = 180
        const val FIRMWARES_UPLOADED_NOTIFICATION_ID = 181
        const val KEY_DEVICE_ID_TO_UPDATE = "KEY_DEVICE_ID_TO_UPDATE"
    }

    private val interactor = FirmwareInteractor()

    /**
     * These totals add up the start commands that run together. Another start command given before
     * stopSelf adds to the same totals; once the last one ends they start anew.
     */
    private var uploadedCount = 0
    private val uploadedNames = mutableListOf<String>()

    /**
     * Counts start commands whose coroutine has not yet reached stopUpload. onStartCommand
     * increments it and stopUpload decrements it, so the service stops only when it returns to
     * zero.
     */
    private var activeRuns = 0

    /**
     * A non-null id wins over the action: it yields that one device, or an empty list when
     * DeviceManager has no match. Without an id, ACTION_START_ALL_UPLOAD_SERVICE takes every
     * device from the interactor, and any other action, including null, takes what
     * getDevicesToUpdate(false) returns.
     */
    private suspend fun findDevicesToUpload(
            deviceId: String?,
            action: String?
    ): List<WifiDevice> {
        return if (deviceId != null) {
            DeviceManager.findDevice(deviceId)?.let { nonNullDevice -> listOf(nonNullDevice) } ?: listOf()
        } else {
            if (action == ACTION_START_ALL_UPLOAD_SERVICE) {
                interactor.getAllDevices()
            } else {
                interactor.getDevicesToUpdate(false)
            }
        }
    }

    /**
     * On API 26 and up a notification needs an existing channel, so the channel is created first
     * and the builder is tied to it. Older versions use the builder without a channel.
     */
    private fun createNotificationBuilder(channelId: String, importance: Int): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUploadingNotificationChannel(channelId, importance)
            NotificationCompat.Builder(this, channelId)
        } else {
            NotificationCompat.Builder(this)
        }
    }

    /**
     * Tapping the notification opens the launcher entry as a new task. Request code 0 with
     * FLAG_UPDATE_CURRENT means one shared PendingIntent, refreshed on each call.
     */
    private fun createLaunchPendingIntent(): PendingIntent {
        val intent = Intent(applicationContext, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Stores the version for the device's type, wrapped in parentheses, as its status and saves
     * it. For example, version 1.4 becomes "(1.4)". A device that DeviceManager no longer finds is
     * skipped without error.
     */
    private suspend fun updateFirmwareStatus(deviceId: String) {
        val device = DeviceManager.findDevice(deviceId) ?: return

        device.firmwareStatus = "(${DeviceFirmwareVersionRepository.getFirmwareVersion2(device.deviceType)})"
        DeviceFirmwareStatusRepository.updateStatus(device, false)
    }

    /**
     * TargetApi only silences lint, so callers must check the SDK level themselves, as
     * createNotificationBuilder does.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createUploadingNotificationChannel(channelId: String, importance: Int) {
        val channelName = getString(R.string.app_name)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.description = "Uploading files"
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Shows the totals of all overlapping runs so far. After devices named A and B, the title is
     * built from 2 and its formatted count, and the expanded text reads "A, B". Reusing one id
     * replaces the earlier summary rather than stacking notifications.
     */
    private fun showUploadedNotification() {
        val builder = createNotificationBuilder("ValsavoUploaded", NotificationManager.IMPORTANCE_HIGH)
        builder.setContentTitle(getString(
                R.string.number_updated_devices_android,
                uploadedCount.toString(),
                DeviceUtils.formatDevicesCount(uploadedCount)
        ))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(uploadedNames.joinToString()))
        builder.setSmallIcon(R.mipmap.android_notification_icon)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        builder.setAutoCancel(true)
        builder.setContentIntent(createLaunchPendingIntent())
        builder.setChannelId("ValsavoUploaded")

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(FIRMWARES_UPLOADED_NOTIFICATION_ID, builder.build())
    }

    /**
     * Runs on every start command before any work, so the service goes to the foreground at once.
     * Progress (0, 0, true) shows an indeterminate bar, and the fixed id keeps this to a single
     * notification.
     */
    private fun showUploadingNotification() {
        val builder = createNotificationBuilder("Valsavo", NotificationManager.IMPORTANCE_LOW)
        builder.setContentTitle(getString(R.string.update_cu_installing))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.update_cu_installing)))
        builder.setSmallIcon(R.mipmap.android_notification_icon)
        builder.setChannelId("Valsavo")
        builder.setProgress(0, 0, true)
        startForeground(FIRMWARES_UPLOADING_NOTIFICATION_ID, builder.build())
    }

    private fun stopUpload() {
        // The pre-decrement lets only the call that brings activeRuns to 0 reset and stop. With
        // two overlapping runs, the first to finish returns here.
        if (--activeRuns > 0) return
        // A bound client may keep this instance for a later start command, which counts its own.
        uploadedCount = 0
        uploadedNames.clear()
        DeviceFirmwareRepository.setUploading(false)

        // Removes the uploading notification, while the uploaded summary, which has its own id,
        // stays.
        stopForeground(true)
        stopSelf()
    }

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("FirmwareUploadService onStartCommand")
        showUploadingNotification()
        // Counted before launch because lifecycleScope may start the coroutine immediately, and a
        // run that ends at once must not push activeRuns below zero.
        activeRuns++
        DeviceFirmwareRepository.setUploading(true)

        // An empty extra is treated like a missing one, so selection falls back to the action.
        val deviceIdToUpdate = intent?.getStringExtra(KEY_DEVICE_ID_TO_UPDATE)?.ifEmpty { null }

        lifecycleScope.launch {

            val devicesToUpdate = findDevicesToUpload(
                    deviceIdToUpdate,
                    intent?.action
            )

            if (devicesToUpdate.isEmpty()) {
                // For the all-devices action, an empty list is reported as a finished upload.
                if (intent?.action == ACTION_START_ALL_UPLOAD_SERVICE) {
                    interactor.setUploadFinished(true)
                }

                stopUpload()
                return@launch
            }

            // Counts only this run's successes, unlike uploadedCount, which may include other
            // runs; it sets the finished flag below.
            var uploadedInRun = 0
            devicesToUpdate.forEach {
                // A failure on one device is logged and the loop moves on to the next.
                try {
                    interactor.updateFirmware(it)
                    // A device counts only if a stored entity with its id has a non-null name.
                    // Otherwise updateFirmware has still run, but the totals, status and
                    // notification stay unchanged.
                    WiFiEntityRepository.loadEntities().find { it1 -> it1.deviceID == it.deviceId }.let { entity ->
                        entity?.deviceName?.let { deviceName ->
                            uploadedCount++
                            uploadedInRun++
                            uploadedNames.add(deviceName)

                            updateFirmwareStatus(it.deviceId)

                            showUploadedNotification()
                        }
                    }
                } catch (t: Throwable) {
                    Timber.e(t)
                }
            }

            if (intent?.action == ACTION_START_ALL_UPLOAD_SERVICE) {
                // This is true only if every selected device was counted. For example, 3 of 4
                // gives false.
                interactor.setUploadFinished(uploadedInRun == devicesToUpdate.size)
            }

            stopUpload()
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
