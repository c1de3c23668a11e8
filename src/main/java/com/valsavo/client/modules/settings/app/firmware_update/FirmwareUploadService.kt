/*
 * Runs firmware uploads as a foreground service, either to one RF sub-device behind a hub or to
 * one or more Wi-Fi devices, and reports the outcome through notifications and a state flow. Each
 * start command posts an ongoing "installing" notification, then launches a coroutine on the
 * lifecycle scope that picks the RF or Wi-Fi branch from intent extras and calls stopUploadService
 * when it ends. A bound client gets the service through the binder and collects
 * firmwareUploadingState. While a client is bound, errors go into that flow; otherwise they become
 * error notifications. The success count and device names are shared fields that feed the "updated
 * devices" notification.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.DeviceUtils
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.notification.push.interactors.FirmwareUpdateErrorNotificationInteractor
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareStatusRepository
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareVersionRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class FirmwareUploadService : LifecycleService() {
    companion object {
        const val ACTION_START_ALL_UPLOAD_SERVICE = "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE"
        const val ACTION_START_CURRENTLY_UPLOAD_SERVICE = "com.valsavo.client.ACTION_START_CURRENTLY_FIRMWARE_UPLOAD_SERVICE"
        const val FIRMWARES_UPLOADING_NOTIFICATION_ID = 180
        const val FIRMWARES_UPLOADED_NOTIFICATION_ID = 181
    }

    /**
     * Injected lazily through Di, so the dependencies resolve on first use rather than at
     * construction.
     */
    private val deviceDao: DeviceDao by Di.inject()
    private val notificationManager: NotificationManager by Di.inject()
    private val updateErrorNotificationInteractor: FirmwareUpdateErrorNotificationInteractor by Di.inject()
    /**
     * Holds this run's successes only; showUploadedNotification reads it for the title, and the
     * all-devices action compares it with the list size.
     */
    private var updatedCount = 0
    private val updatedDeviceNames = mutableListOf<String>()
    /**
     * Decides where reportUploadError sends errors: true between onBind and onUnbind.
     */
    private var isBound = false
    /**
     * Lazy, so every bind returns the same binder instance.
     */
    private val binder by lazy { FirmwareUploadServiceBinder() }

    private val firmwareInteractor: FirmwareInteractor = FirmwareInteractor()
    /**
     * Public so a bound client can read which hub the current command targets; every start command
     * overwrites it from the intent.
     */
    var naturalId: String? = null
    /**
     * Starts as IdleState; because it is a StateFlow, a collector sees only the latest state and
     * an emission equal to the current value is not redelivered.
     */
    val firmwareUploadingState = MutableStateFlow<FirmwareUploadingState>(FirmwareUploadingState.IdleState)

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        isBound = true
        return binder
    }

    /**
     * Reports an upload error either to the bound UI or, when no UI is bound, as an error notification.
     */
    private suspend fun reportUploadError(message: String, intent: Intent?) {
        if (isBound) {
            firmwareUploadingState.emit(FirmwareUploadingState.ErrorState(message))
            return
        }

        // Without a bound client, the error is only shown when the intent carries RF_CLOUD_ID_KEY
        // and a device row exists for it; otherwise it is dropped silently.
        val rfCloudId = intent?.getStringExtra("RF_CLOUD_ID_KEY") ?: return
        val houseEntity = deviceDao.getDeviceByIdV5(rfCloudId) ?: return
        updateErrorNotificationInteractor.showFirmwareUpdateErrorPush(
            this,
            houseEntity.name,
            houseEntity.houseId,
            houseEntity.houseIdV5 ?: "",
            houseEntity.naturalId,
            houseEntity.deviceMode,
            intent.getIntExtra("RF_VERSION_KEY", -1),
        )
    }

    /**
     * Resolves which devices to update based on intent extras.
     * - Targeted by naturalId: return the single matching local device, if found.
     * - All-devices action: return every updatable device.
     * - Otherwise: return the currently updatable devices.
     */
    private suspend fun resolveDevicesToUpdate(
        naturalId: String?,
        intentAction: String?
    ): List<WifiDevice> = when {
        // A naturalId wins over the action; listOfNotNull yields an empty list when the device is
        // not cached, which makes the caller stop right away.
        naturalId != null -> listOfNotNull(DeviceManager.getDeviceByNaturalId(naturalId))
        intentAction == ACTION_START_ALL_UPLOAD_SERVICE -> firmwareInteractor.getAllUpdatableDevices()
        else -> firmwareInteractor.getCurrentlyUpdatableDevices(false)
    }

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("FirmwareUploadService onStartCommand")
        // Posted before any work, so the service is in the foreground with an indeterminate
        // progress bar for the whole run, until stopUploadService removes it.
        showInstallingNotification()
        // An empty extra is treated like a missing one, so the command falls back to action-based
        // device selection.
        naturalId = intent?.getStringExtra("naturalId")?.takeIf { it.isNotEmpty() }

        val isUpdatingForRf = intent?.getBooleanExtra("IS_UPLOADING_FOR_RF_KEY", false) ?: false

        lifecycleScope.launch {
            if (isUpdatingForRf) {
                val rfUpdateType = intent?.getStringExtra("RF_DEV_TYPE_KEY")
                val rfVersion = intent?.getIntExtra("RF_VERSION_KEY", -1) ?: -1
                val rfIndex = intent?.getIntExtra("RF_INDEX_KEY", -1) ?: -1

                // Only the type and version are required; rfIndex may stay -1 and is still used in
                // the property key below.
                if (rfUpdateType == null || rfVersion == -1) {
                    reportUploadError("Intent not provided needed extras", intent)
                } else {
                    val device = DeviceManager.getDeviceByNaturalId(naturalId)
                    if (device == null) {
                        Timber.e("Not found hub $naturalId from local wifi`s list for firmware upload")
                        reportUploadError("Not found hub $naturalId from local wifi`s list for firmware upload", intent)
                    } else {
                        // Emit, upload and DAO lookup share one runCatching, so a throw at any of
                        // these steps goes to onFailure; a call that returns normally counts as
                        // success.
                        val result = runCatching {
                            firmwareUploadingState.emit(FirmwareUploadingState.UploadingState)
                            firmwareInteractor.uploadFirmwareToDevice(device, rfUpdateType, rfVersion.toString())
                            val localDevice = deviceDao.getByNaturalId(device.naturalId).firstOrNull()
                            localDevice?.let {
                                // Builds an indexed property key, e.g. rfIndex 2 gives
                                // "rf868:fota:tab:ena[2]", which is sent as true only when the hub
                                // has a local database row.
                                val enablePropKey = String.format(Locale.US, "rf868:fota:tab:ena[%d]", rfIndex)
                                HouseUploader.controlDevice(it, mapOf(enablePropKey to true))
                            }
                        }
                        result
                            .onSuccess {
                                firmwareUploadingState.emit(FirmwareUploadingState.SuccessState)
                            }
                            .onFailure {
                                reportUploadError(it.toString(), intent)
                                Timber.e(it)
                            }
                    }
                }
            } else {
                // Resolve devices to update based on intent action:
                //   - Targeted by naturalId -> single specific device
                //   - ACTION_START_ALL      -> all updatable devices
                //   - otherwise             -> currently updatable devices
                val devicesToUpdate = resolveDevicesToUpdate(naturalId, intent?.action)

                // Either no device is cached for the naturalId or the interactor reported none to
                // update.
                if (devicesToUpdate.isEmpty()) {
                    // Nothing to update. The "all" action is still marked as finished.
                    if (intent?.action == ACTION_START_ALL_UPLOAD_SERVICE) {
                        firmwareInteractor.allDevicesUpdateManuallyFinished(true)
                    }
                    stopUploadService()
                    return@launch
                }

                // Each run counts and names only the devices it updates, also when a bound client
                // keeps this service instance for the next start command.
                updatedCount = 0
                updatedDeviceNames.clear()
                // Devices are updated one after another; each iteration has its own try, so one
                // device throwing is logged and the loop moves on, without counting that device.
                devicesToUpdate.forEach { wifiDevice ->
                    try {
                        // Emit UploadingState only for the currently-updating action, not for the all-devices run.
                        if (intent?.action == ACTION_START_CURRENTLY_UPLOAD_SERVICE) {
                            firmwareUploadingState.emit(FirmwareUploadingState.UploadingState)
                        }
                        // Marks the device as updating before the upload starts, so its status
                        // reflects the upload in progress.
                        DeviceFirmwareStatusRepository.setDeviceIsUpdating(wifiDevice)

                        val uploadResult = firmwareInteractor.uploadFirmwareToDevice(wifiDevice)
                        // The stored entity supplies the name and house ids that both notification
                        // paths need.
                        val deviceEntity =
                            WiFiEntityRepository.allDevices().find { it.naturalId == wifiDevice.naturalId }
                        val deviceName = deviceEntity?.name
                        if (deviceEntity == null || deviceName == null) {
                            // A device with no stored entity or name is skipped with no state or
                            // notification and is not counted, so an all-devices run with, say, 3
                            // devices and one skipped reports false below.
                            return@forEach
                        } else if (!uploadResult.second) {
                            // Report ErrorState only for the currently-updating action
                            if (intent?.action == ACTION_START_CURRENTLY_UPLOAD_SERVICE) {
                                firmwareUploadingState.emit(FirmwareUploadingState.ErrorState("request error"))
                            }
                            // Unlike the state emission, the error notification is shown for every
                            // action.
                            updateErrorNotificationInteractor.showFirmwareUpdateErrorPush(
                                this@FirmwareUploadService,
                                deviceName,
                                deviceEntity.houseId,
                                deviceEntity.houseIdV5 ?: "",
                                deviceEntity.naturalId,
                                deviceEntity.deviceMode,
                            )
                        } else {
                            // updatedCount and updatedDeviceNames hold this run's updates only.
                            updatedCount += 1
                            updatedDeviceNames.add(deviceName)
                            refreshDeviceFirmwareVersion(wifiDevice.naturalId)
                            // Reposted after each success under the same id, so it replaces the
                            // previous one; after two successes the title shows 2 and the text
                            // lists both names joined by commas.
                            showUploadedNotification()
                            // Report SuccessState only for the currently-updating action
                            if (intent?.action == ACTION_START_CURRENTLY_UPLOAD_SERVICE) {
                                firmwareUploadingState.emit(FirmwareUploadingState.SuccessState)
                            }
                        }
                    } catch (ex: Throwable) {
                        Timber.w(ex)
                    }
                }

                val isDelayedUpdated = firmwareInteractor.isNeedToShowDelayedUpdateNotification()
                if (!isDelayedUpdated) {
                    // Delayed update notification is no longer needed
                    notificationManager.cancel(171)
                }
                if (intent?.action == ACTION_START_ALL_UPLOAD_SERVICE) {
                    // True only if every listed device succeeded, e.g. 2 of 3 gives false.
                    firmwareInteractor.allDevicesUpdateManuallyFinished(updatedCount == devicesToUpdate.size)
                }
            }
            // Reached by both branches once their work finishes; the empty-list path has already
            // stopped and returned.
            stopUploadService()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * On Android O and newer a channel must exist before posting, so it is created (or updated) on
     * every build; older versions use the builder without a channel.
     */
    private fun createNotificationBuilder(channelId: String, priority: Int): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, priority)
            NotificationCompat.Builder(this, channelId)
        } else {
            NotificationCompat.Builder(this)
        }
    }

    /**
     * Opens the app through SplashActivity as a launcher start; FLAG_IMMUTABLE is required for
     * PendingIntents on newer Android versions, and request code 0 with FLAG_UPDATE_CURRENT reuses
     * one PendingIntent.
     */
    private fun createLaunchPendingIntent(): PendingIntent {
        val intent = Intent(applicationContext, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Updates the cached device in place: it looks up the version for the device type and stores
     * it in parentheses, e.g. 12 becomes "(12)"; it returns early if the device is not cached.
     */
    private suspend fun refreshDeviceFirmwareVersion(idDevice: String?) {
        val device = DeviceManager.getDeviceByNaturalId(idDevice) ?: return
        val version = device.deviceType?.let { DeviceFirmwareVersionRepository.getFirmwareVersion(it) }
        device.devVersion = "($version)"
        // Now device updated needs update reset
        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, false)
    }

    /**
     * The channel is named after the app, so uploads appear under the app's name in system
     * settings.
     */
    private fun createNotificationChannel(channelId: String, priority: Int) {
        val name = ValsavoApplication.getAppName(this)
        val channel = NotificationChannel(channelId, name, priority).apply {
            description = "Uploading files"
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * High importance with sound, on its own channel and id, so it stays visible after the ongoing
     * notification is removed.
     */
    private fun showUploadedNotification() {
        val channelId = "ValsavoUploaded"
        val builder = createNotificationBuilder(channelId, NotificationManager.IMPORTANCE_HIGH)
            .setContentTitle(
                String.format(
                    Locale.US,
                    getString(com.valsavo.client.strings.R.string.number_updated_devices_android),
                    updatedCount.toString(),
                    DeviceUtils.getDeviceWordSuffix(updatedCount)
                )
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText(updatedDeviceNames.joinToString()))
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setContentIntent(createLaunchPendingIntent())
            .setChannelId(channelId)
        notificationManager.notify(FIRMWARES_UPLOADED_NOTIFICATION_ID, builder.build())
    }

    /**
     * Low importance on the shared white-label channel, which keeps the ongoing progress
     * notification quiet.
     */
    private fun showInstallingNotification() {
        val builder = createNotificationBuilder(WhiteLabelConfig.notificationChannelId, NotificationManager.IMPORTANCE_LOW)
            .setContentTitle(getString(com.valsavo.client.strings.R.string.update_cu_installing))
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(com.valsavo.client.strings.R.string.update_cu_installing)))
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setChannelId(WhiteLabelConfig.notificationChannelId)
            .setProgress(0, 0, true)
        startForeground(FIRMWARES_UPLOADING_NOTIFICATION_ID, builder.build())
    }

    private fun stopUploadService() {
        // Passing true removes the "installing" notification; the "uploaded" notification uses a
        // different id and remains.
        stopForeground(true)
        stopSelf()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Once unbound, later errors fall back to error notifications in reportUploadError.
        isBound = false
        return super.onUnbind(intent)
    }

    /**
     * UploadingState, SuccessState and ErrorState are emitted by the RF branch and by the
     * currently-updating action; the all-devices action only emits from the RF path.
     */
    sealed class FirmwareUploadingState {
        data object IdleState : FirmwareUploadingState()
        data object UploadingState : FirmwareUploadingState()
        data object SuccessState : FirmwareUploadingState()
        data class ErrorState(val error: String) : FirmwareUploadingState()
    }

    /**
     * Returns the service itself, so a bound client can collect firmwareUploadingState and read
     * naturalId directly.
     */
    inner class FirmwareUploadServiceBinder : Binder() {
        fun getService(): FirmwareUploadService = this@FirmwareUploadService
    }
}
