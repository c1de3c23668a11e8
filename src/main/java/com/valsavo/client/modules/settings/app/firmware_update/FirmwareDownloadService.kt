/*
 * Downloads device firmware in a foreground service and then hands the work to
 * FirmwareUploadService. onStartCommand shows the progress notification, reads the start intent's
 * extras and launches one coroutine that takes either the RF path (one device type and version) or
 * the Wi-Fi path (currently updatable devices plus devices waiting for a delayed update). Bound
 * clients get the service through the binder and watch firmwareDownloadingState. Unbound clients
 * learn of RF errors through a push notification instead. Each outcome handled inside the
 * coroutine ends in stopDownloadService.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.notification.push.interactors.FirmwareUpdateErrorNotificationInteractor
import com.valsavo.client.modules.settings.app.firmware_update.wifi_firmware_update.WifiFirmwareUpdateActivity
import com.valsavo.client.strings.R.string as Strings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class FirmwareDownloadService : LifecycleService() {

    private val firmwareInteractor: FirmwareInteractor = FirmwareInteractor()
    private val deviceDao by Di.inject<DeviceDao>()
    private val notificationManager by Di.inject<NotificationManager>()
    private val errorNotificationInteractor by Di.inject<FirmwareUpdateErrorNotificationInteractor>()
    /**
     * Set in onBind and cleared in onUnbind, and read only by showDownloadError to choose where an
     * error goes.
     */
    private var isBounded: Boolean = false
    private val binder by lazy { FirmwareDownloadServiceBinder() }
    /**
     * Only the RF path emits here: DownloadingState before the download, then SuccessState or,
     * while a client is bound, ErrorState. The Wi-Fi path leaves it untouched.
     */
    val firmwareDownloadingState = MutableStateFlow<FirmwareDownloadingState>(FirmwareDownloadingState.IdleState)

    /**
     * Returns the service instance itself, so a bound client reads firmwareDownloadingState
     * directly.
     */
    inner class FirmwareDownloadServiceBinder : Binder() {
        fun getService(): FirmwareDownloadService = this@FirmwareDownloadService
    }

    sealed class FirmwareDownloadingState {
        data object IdleState : FirmwareDownloadingState()
        data object DownloadingState : FirmwareDownloadingState()

        data object SuccessState : FirmwareDownloadingState()

        data class ErrorState(val error: String) : FirmwareDownloadingState()
    }

    /**
     * LifecycleService needs super.onBind to dispatch its lifecycle event before the binder is
     * returned.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        isBounded = true

        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        isBounded = false
        return super.onUnbind(intent)
    }

    /**
     * The foreground notification comes first because a service started with
     * startForegroundService on Android O+ must call startForeground soon after starting. An empty
     * naturalId extra is treated like a missing one, which means all devices.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("FirmwareDownloadService onStartCommand")
        showForegroundNotification()
        val isUpdateAllManuallyClicked = intent?.extras?.getBoolean(UPDATE_ALL_MANUALLY_KEY, false) ?: false
        val deviceId = intent?.getStringExtra("naturalId")?.takeIf { it.isNotEmpty() }
        // This is null when the intent is null, so the branch below tests it with == true.
        val isForRfDevice = intent?.getBooleanExtra(IS_UPLOADING_FOR_RF_KEY, false)

        lifecycleScope.launch {
            if (isForRfDevice == true) {
                val devType = intent.getStringExtra(RF_DEV_TYPE_KEY)
                // A value of -1 marks a missing version extra, and the path stops with an error.
                val rfDevVersion = intent.getIntExtra(RF_VERSION_KEY, -1)
                if (devType == null || rfDevVersion == -1) {
                    showDownloadError(error = "Intent not provided needed extras", intent)
                    stopDownloadService()
                    return@launch
                }

                firmwareDownloadingState.emit(FirmwareDownloadingState.DownloadingState)

                // The return@launch inside onFailure and onSuccess leaves the whole coroutine, so
                // no upload starts after a thrown exception or a false result.
                runCatching {
                    firmwareInteractor.downloadFirmwareForRf(devType, rfDevVersion.toString())
                }.onFailure {
                    Timber.w(it)
                    showDownloadError(error = it.toString(), intent)
                    stopDownloadService()
                    return@launch
                }.onSuccess {
                    if (!it) {
                        showDownloadError(error = "error on download firmware", intent)
                        Timber.e("error on download firmware")
                        stopDownloadService()
                        return@launch
                    }
                }

                // The upload service receives the same extras as this service's start intent
                val uploadIntent = Intent(this@FirmwareDownloadService, FirmwareUploadService::class.java)
                intent.extras?.let { extras ->
                    uploadIntent.putExtras(extras)
                }

                // On Android O and later the upload service must be started as a foreground
                // service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(uploadIntent)
                } else {
                    startService(uploadIntent)
                }
                // SuccessState is emitted only after the upload service has been asked to start.
                firmwareDownloadingState.emit(FirmwareDownloadingState.SuccessState)
                stopDownloadService()
            } else {
                if (firmwareInteractor.isNeedToShowDelayedUpdateNotification()) {
                    showDelayedUpdateNotification()
                }

                // When a deviceId is given, the delayed list is empty and the current list holds
                // at most that one device.
                val devicesNeedDelayedUpdate = loadDelayedUpdatableDevices(deviceId)
                val currentlyUpdatableDevices = loadDevicesToUpdate(deviceId)

                runCatching {
                    // Delayed devices are always downloaded, even though they are passed on to
                    // upload only when update-all was clicked.
                    firmwareInteractor.downloadDeviceFirmwares(currentlyUpdatableDevices + devicesNeedDelayedUpdate)
                }.onFailure {
                    Timber.w(it)
                    stopDownloadService()
                }.onSuccess { isSuccessList ->
                    Timber.i(
                        "onSuccess downloadDeviceFirmwares ${currentlyUpdatableDevices.joinToString { 
                            "deviceType" + it.deviceType + " deviceId" + it.naturalId
                        }}",
                    )
                    // There is one Boolean per download. For example, [false, false] or an empty
                    // list stops the service, while [false, true] goes on to upload.
                    if (isSuccessList.isEmpty() || !isSuccessList.contains(true)) {
                        Timber.i("FirmwareDownloadService onStartCommand it.isEmpty() || !it.contains(true) stop")
                        stopDownloadService()
                    } else {
                        val devicesToUpdate = currentlyUpdatableDevices + if (isUpdateAllManuallyClicked) {
                            devicesNeedDelayedUpdate
                        } else {
                            emptyList()
                        }

                        // This local intent shadows the start intent from here on.
                        val intent = Intent(this@FirmwareDownloadService, FirmwareUploadService::class.java)
                        // The naturalId is set only when exactly one device is left. With two
                        // devices it becomes "".
                        intent.putExtra("naturalId", devicesToUpdate.singleOrNull()?.naturalId ?: "")

                        // The action tells the upload service whether to update all devices or
                        // only those updatable now.
                        intent.action = if (isUpdateAllManuallyClicked) {
                            "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE"
                        } else {
                            "com.valsavo.client.ACTION_START_CURRENTLY_FIRMWARE_UPLOAD_SERVICE"
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }
                        stopDownloadService()
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Removes the progress notification and stops the service. A client that is still bound keeps
     * the service alive until it unbinds.
     */
    private fun stopDownloadService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * A null id asks the interactor for the automatic (non-manual) list. Otherwise the device is
     * kept only if it lacks the latest firmware, and an unknown id gives an empty list.
     */
    private suspend fun loadDevicesToUpdate(deviceId: String?) = if (deviceId == null) {
        firmwareInteractor.getCurrentlyUpdatableDevices(manualUpdate = false)
    } else {
        DeviceManager.getDeviceByNaturalId(deviceId)?.takeIf { device ->
            val latestVersionOfFirmware = firmwareInteractor.getLatestVersionOfFirmware(device)
            !firmwareInteractor.isDeviceHasLatestVersion(device, latestVersionOfFirmware)
        }?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Delayed devices are collected only for a full run without a specific device id.
     */
    private suspend fun loadDelayedUpdatableDevices(deviceId: String?): List<WifiDevice> = if (deviceId == null) {
        firmwareInteractor.getDelayedUpdatableDevices()
    } else {
        emptyList()
    }

    // A bound client gets the error through the state flow; otherwise a push notification is shown
    private suspend fun showDownloadError(error: String, intent: Intent?) {
        if (isBounded) {
            firmwareDownloadingState.emit(FirmwareDownloadingState.ErrorState(error))
        } else {
            // If the start intent has no cloud id, no push is shown.
            val id = intent?.getStringExtra(RF_CLOUD_ID_KEY) ?: return

            // A device not found in the database produces no push. A null houseIdV5 is sent as "".
            deviceDao.getDeviceByIdV5(idv5 = id)?.also {
                errorNotificationInteractor.showFirmwareUpdateErrorPush(
                    this,
                    it.name,
                    it.houseId,
                    it.houseIdV5 ?: "",
                    it.naturalId,
                    it.deviceMode,
                    intent.getIntExtra(RF_VERSION_KEY, -1)
                )
            }
        }
    }

    /**
     * Channels exist only on Android O and later. Calling this again with the same channel id does
     * not create a second channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, importance: Int) {
        val channel = NotificationChannel(
            channelId,
            ValsavoApplication.getAppName(this),
            importance,
        )

        channel.description = "Downloading files"
        notificationManager.createNotificationChannel(channel)
    }

    private fun showDelayedUpdateNotification() {
        // This uses a high-importance channel, so the update prompt alerts the user, unlike the
        // low-importance progress channel.
        val builder = createNotificationBuilder("ValsavoNeedDelayedUpdate", NotificationManager.IMPORTANCE_HIGH)
        builder.setContentTitle(getString(Strings.update_available_push))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(getString(Strings.update_available)))
        builder.setSmallIcon(R.mipmap.android_notification_icon)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        builder.setAutoCancel(true)
        builder.setContentIntent(createDelayedUpdateIntent())
        builder.setChannelId("ValsavoNeedDelayedUpdate")
        notificationManager.notify(DEVICES_NEED_DELAYED_UPDATE_NOTIFICATION_ID, builder.build())
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across repeated
     * notifications. The activity opens with the delayed-update flag set.
     */
    private fun createDelayedUpdateIntent(): PendingIntent {
        val startMainIntent = Intent(applicationContext, WifiFirmwareUpdateActivity::class.java)
        startMainIntent.putExtra("delayedUpdateKey", true)
        startMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            applicationContext,
            0,
            startMainIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The arguments (0, 0, true) make the progress bar indeterminate, because the download reports
     * no progress.
     */
    private fun showForegroundNotification() {
        val builder = createNotificationBuilder(WhiteLabelConfig.notificationChannelId, NotificationManager.IMPORTANCE_LOW)
        builder.setContentTitle(getString(Strings.update_cu_loading))
        builder.setSmallIcon(R.mipmap.android_notification_icon)
        builder.setChannelId(WhiteLabelConfig.notificationChannelId)
        builder.setPriority(10)
        builder.setProgress(
            0,
            0,
            true
        )
        startForeground(FIRMWARES_DOWNLOADING_NOTIFICATION_ID, builder.build())
    }

    /**
     * On Android O and later the channel is created before the builder is bound to it. Older
     * versions use the builder without a channel.
     */
    private fun createNotificationBuilder(channelId: String, importance: Int): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, importance)
            NotificationCompat.Builder(this, channelId)
        } else {
            NotificationCompat.Builder(this)
        }
        return builder
    }

    companion object {

        /**
         * The RF keys travel in the start intent, and the RF path copies them unchanged into the
         * upload service's intent.
         */
        const val IS_UPLOADING_FOR_RF_KEY = "IS_UPLOADING_FOR_RF_KEY"
        const val RF_VERSION_KEY = "RF_VERSION_KEY"
        const val RF_DEV_TYPE_KEY = "RF_DEV_TYPE_KEY"
        const val RF_CLOUD_ID_KEY = "RF_CLOUD_ID_KEY"
        const val RF_INDEX_KEY = "RF_INDEX_KEY"
        /**
         * The two notification ids differ, so the delayed-update prompt does not replace the
         * progress notification.
         */
        const val FIRMWARES_DOWNLOADING_NOTIFICATION_ID = 170
        const val DEVICES_NEED_DELAYED_UPDATE_NOTIFICATION_ID = 171
        const val UPDATE_ALL_MANUALLY_KEY = "updateAllKey"
        const val ACTION_START_DOWNLOAD = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
    }
}
