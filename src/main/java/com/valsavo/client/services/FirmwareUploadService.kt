/*
 * Uploads firmware to Wi-Fi devices as a foreground service. It shows an ongoing progress
 * notification while the work runs and a separate alert that lists each device as its upload
 * succeeds. onStartCommand picks the devices from the intent and pairs them with a snapshot of all
 * devices on an io thread. It then streams (deviceId, success) results from the firmware
 * interactor and, once the stream finishes, reports analytics and stops itself. The success
 * counter and the names list are shared between the per-result step and the alert builder, and the
 * subscription lives in a CompositeDisposable that onDestroy clears.
 */
package com.valsavo.client.services

import android.app.Notification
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

import com.valsavo.client.R
import com.valsavo.client.device.DeviceUtils
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.interactors.firmware.FirmwareInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareStatusRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareVersionRepository
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.utils.DeviceManager

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FirmwareUploadService : Service() {
    /**
     * Counts only results whose success flag is true, and is compared with the total result count
     * to decide whether the manual update fully finished; it is never reset, so it keeps growing
     * across start commands in the same instance.
     */
    private var updatedDevicesCount = 0
    private val firmwareInteractor = FirmwareInteractor()
    private val analyticsInteractor = AnalyticsInteractor()
    /**
     * Names of successfully updated devices in arrival order; an empty string is added when the id
     * has no match in the device snapshot.
     */
    private val updatedDevicesNames = mutableListOf<String>()

    companion object {
        // The two ids are distinct so that the completion alert never replaces the foreground
        // progress notification.
        const val FIRMWARES_UPLOADING_NOTIFICATION_ID = 180
        const val FIRMWARES_UPLOADED_NOTIFICATION_ID = 181

        // Extra carrying one device id; when it is non-empty it takes precedence over the intent
        // action.
        const val KEY_DEVICE_ID_TO_UPDATE = "KEY_DEVICE_ID_TO_UPDATE"
        const val ACTION_START_ALL_UPLOAD_SERVICE =
            "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE"
        const val ACTION_START_CURRENTLY_UPLOAD_SERVICE =
            "com.valsavo.client.ACTION_START_CURRENTLY_FIRMWARE_UPLOAD_SERVICE"
    }

    override fun onBind(intent: Intent?): IBinder {
        TODO("not implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Enters the foreground before any work is queued.
        startForegroundService()

        DeviceFirmwareRepository.setFirmwaresUpdating(true)

        // A missing intent or extra becomes "", which means no single device was chosen.
        val devId = intent?.extras?.getString(KEY_DEVICE_ID_TO_UPDATE, "") ?: ""

        val single = Single.fromCallable {
            // The choice is made in order: explicit id, then the "all" action, otherwise the
            // currently updatable devices; for example, id "A" together with the "all" action
            // updates only A.
            val devicesToUpdate = when {
                devId.isNotEmpty() -> listOf(DeviceManager.getDevice(devId))
                intent?.action == ACTION_START_ALL_UPLOAD_SERVICE -> firmwareInteractor.getAllUpdatableDevices()
                else -> firmwareInteractor.getCurrentlyUpdatableDevices(false)
            }
            // The full device list is read once here and later used only to resolve names for the
            // alert.
            devicesToUpdate to WiFiEntityRepository.allDevices()
        }.doOnSuccess {
            // With nothing to update the service stops here; for the "all" action it still records
            // zero counts and reports the manual update as finished.
            if (it.first.isEmpty()){
                if (intent?.action == ACTION_START_ALL_UPLOAD_SERVICE) {
                    analyticsInteractor.completeDelayedUpdatingEvent(
                        updatedDevicesInitialCount = 0,
                        updatedDevicesCurrentlyCount = 0
                    )
                    firmwareInteractor.allDevicesUpdateManuallyFinished(true)
                }
                stopForegroundService()
            }
        }
            .toFlowable()
            .flatMap { pair ->
                Flowable.combineLatest<Pair<String, Boolean>, List<WifiDevicesEntity>, Pair<Pair<String, Boolean>, List<WifiDevicesEntity>>>(
                    firmwareInteractor.uploadFirmwaresToDevices(pair.first),
                    Flowable.just(pair.second),
                    BiFunction { t1: Pair<String, Boolean>, t2: List<WifiDevicesEntity> ->
                        t1 to t2
                    }
                )
            }
            .subscribeOn(Schedulers.io())
            .doOnNext { pair ->
                if (pair.first.second) {
                    // Here pair.first is (deviceId, success) and pair.second is the device
                    // snapshot.
                    updatedDevicesCount++
                    updatedDevicesNames.add(pair.second.firstOrNull {
                        it.deviceID == pair.first.first
                    }?.deviceName ?: "")

                    // Marks the device as current locally, then re-posts the alert with the new
                    // count.
                    localUpdateStatusFirmware(pair.first.first)
                    showUploadedNotification()
                }
            }
            .toList()
            .subscribe({
                if (intent?.action == ACTION_START_ALL_UPLOAD_SERVICE) {
                    analyticsInteractor.completeDelayedUpdatingEvent(
                        it.size,
                        updatedDevicesCount
                    )

                    // This is true only when every result succeeded; for example, 3 results with 2
                    // successes gives false.
                    firmwareInteractor.allDevicesUpdateManuallyFinished(updatedDevicesCount == it.size)
                }

                stopForegroundService()
            }, {
                // On error the analytics and finish reports are skipped, and the service only logs
                // and stops.
                AndroidUtils.log(it)
                stopForegroundService()
            })

        single.addTo(compositeDisposable)

        return super.onStartCommand(intent, flags, startId)
    }

    private fun localUpdateStatusFirmware(idDevice: String) {
        val device = DeviceManager.getDevice(idDevice)
        // Stores the known version for the device type wrapped in parentheses, e.g. 1.2 becomes
        // "(1.2)".
        device.devVersion =
            "(${DeviceFirmwareVersionRepository.getFirmwareVersion(device.deviceType)})"
        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(
            wifiDevice = device,
            needsUpdate = false
        )
    }

    private fun startForegroundService() {
        // Uses the low-importance "Valsavo" channel, and setProgress(0, 0, true) shows an
        // indeterminate bar.
        getNotificationBuilder("Valsavo", NotificationManager.IMPORTANCE_LOW).run {
            setContentTitle(getString(R.string.update_cu_installing))
            setStyle(
                NotificationCompat.BigTextStyle().bigText(getString(R.string.update_cu_installing))
            )
            setSmallIcon(R.mipmap.android_notification_icon)
            setChannelId("Valsavo")
            setProgress(0, 0, true)
            startForeground(FIRMWARES_UPLOADING_NOTIFICATION_ID, build())
        }
    }



    /**
     * Shared exit for the empty, completed and failed paths: it clears the updating flag, removes
     * the foreground notification and ends the service.
     */
    private fun stopForegroundService() {
        DeviceFirmwareRepository.setFirmwaresUpdating(false)
        stopForeground(true)
        stopSelf()
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        // Disposing the subscription stops upload results from reaching the notifications after
        // the service is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }


    /**
     * Posts under one fixed id, so after each success the same alert is updated in place with the
     * running count and comma-joined names.
     */
    private fun showUploadedNotification() {
        getNotificationBuilder("ValsavoUploaded", NotificationManager.IMPORTANCE_HIGH).run {
            setContentTitle(getString(R.string.number_updated_devices_android,
                updatedDevicesCount.toString(), DeviceUtils.getDeviceWordSuffix(updatedDevicesCount)
            ))
            setStyle(NotificationCompat.BigTextStyle().bigText(updatedDevicesNames.joinToString()))
            setSmallIcon(R.mipmap.android_notification_icon)
            setDefaults(Notification.DEFAULT_SOUND)
            setAutoCancel(true)
            setContentIntent(getStartAppIntent())
            setChannelId("ValsavoUploaded")

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                notify(FIRMWARES_UPLOADED_NOTIFICATION_ID, build())
            }
        }
    }

    /**
     * On Android O and later the channel is created before the builder that refers to it; older
     * versions use the deprecated builder, which takes no channel.
     */
    private fun getNotificationBuilder(
        channelId: String,
        notificationPriority: Int
    ) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        prepareChannel(channelId, notificationPriority)
        NotificationCompat.Builder(this, channelId)
    } else {
        @Suppress("DEPRECATION")
        NotificationCompat.Builder(this)
    }


    /**
     * A tap launches SplashActivity as a launcher entry in a new task; request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent.
     */
    private fun getStartAppIntent(): PendingIntent {
        val resultIntent = Intent(applicationContext, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        return PendingIntent.getActivity(
            applicationContext,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun prepareChannel(id: String, importance: Int) {
        val name = getString(R.string.app_name)
        val description = "Uploading files"
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(id, name, importance)
        channel.description = description

        manager.createNotificationChannel(channel)
    }
}
