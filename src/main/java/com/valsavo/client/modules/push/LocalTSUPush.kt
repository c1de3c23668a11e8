/*
 * Builds locally generated notifications for the active house and stores the snapshot images they
 * point to. addPush gets its text from buildNotificationText, which asks sensorNotificationText
 * first for sensor events. It then watches PushInteractor's relay for five seconds and shows the
 * notification through NotificationsManager only if no relay item carries the same device id. Each
 * watch subscription sits in the shared disposables set until it ends. saveFile writes image bytes
 * under directory, where addPush's image URI looks for them by snapshot uuid.
 */
package com.valsavo.client.modules.push

import android.content.Context
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.notifications.Notification
import com.valsavo.client.modules.notifications.NotificationsManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.backgroundScope
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.notification.FileData
import valsavo.tag.notification.NotificationData
import valsavo.tag.notification.NotificationType
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object LocalTSUPush {

    /**
     * Created once by init below; both saveFile and the image URI in addPush resolve snapshot
     * files against this path.
     */
    val directory: String = AndroidUtils.buildDirectoryPath("valsavo", "local_push", true)

    /**
     * Holds each live five-second relay watch started by addPush; entries are removed, not
     * disposed, when their watch finishes.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    private val houseManager: HouseManager by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()

    init {
        AndroidUtils.createDirectory(directory)
    }

    /**
     * Creates text depending on notification type
     *
     * @param type Notification type
     * @param data Notification data
     * @return Text representation
     */
    private fun buildNotificationText(type: NotificationType, data: NotificationData): String {
        val context: Context = ValsavoApplication.getContext()
        // Read for every type, not only sensors, so each call needs a current controller.
        val controllerName = controlCenterManager.currentController.name
        // Sensor text falls back to data.message when sensorNotificationText returns null,
        // snapshot types always get the fixed title, and every other type uses data.message.
        when (type) {
            NotificationType.ntSensor -> {
                sensorNotificationText(context, data, controllerName)?.let { return it }
            }
            NotificationType.ntSnapshot -> return context.getString(R.string.snapshot_full_title)
            else -> {
                // do nothing
            }
        }
        return data.message
    }

    /**
     * Returns null when value is null or is not one of the handled codes, so the caller falls back
     * to the raw message; under "1" an unknown sensor type returns data.message directly.
     */
    private fun sensorNotificationText(context: Context, data: NotificationData, controllerName: String): String? = data.value?.let {
        when (data.value!!) {
            "1" -> when (data.sensorType) {
                "binary_sensor" -> String.format(context.getString(R.string.open_sensor_message_android), data.deviceName,
                        controllerName)
                "flood_sensor_plus", "flood_sensor" -> String.format(
                        context.getString(R.string.flood_sensor_message_android),
                        data.deviceName,
                        controllerName)
                "smoke_sensor" -> String.format(
                        context.getString(R.string.smoke_sensor_message_android),
                        data.deviceName,
                        controllerName)
                "gas_sensor" -> String.format(
                        context.getString(R.string.gas_sensor_message_android),
                        data.deviceName,
                        controllerName)
                "open_sensor" -> String.format(
                        context.getString(R.string.open_sensor_message_android),
                        data.deviceName,
                        controllerName)
                "pir_sensor" -> String.format(context.getString(R.string.pir_sensor_message_android),
                        data.deviceName, controllerName)
                "glass_breakage_sensor" -> context.getString(R.string.notification_event_detector_glass_broken, data.deviceName)
                else -> data.message
            }
            "22" -> String.format(context.getString(R.string.sensor_opening_message_android), data.deviceName)
            "3" -> String.format(context.getString(R.string.low_battery_message_android), data.deviceName)
            else -> null
        }
    }

    /**
     * Returns the launched job at once; when there is no active house, nothing is built or shown.
     */
    fun addPush(type: NotificationType, data: NotificationData): Job = backgroundScope().launch {
        val message = buildNotificationText(type, data)
        houseManager.getActiveHouse()
                ?.let { house ->
                    val timestamp = data.time.toLong()
                    // Written by the relay subscriber and read in doOnTerminate, so this flag is
                    // shared between the two callbacks.
                    val isSingle = AtomicBoolean(false)
                    val imageUri = if (!data.snapshot_uuid.isNullOrEmpty()) String.format("file://%s%s.jpg", directory,
                            data.snapshot_uuid)
                    else {
                        null
                    }
                    // Carries both the local receive time and the payload's event time; the fields
                    // set below tie it to the active house and mark it as local.
                    val notification = Notification(data.controller_id, System.currentTimeMillis(), timestamp, message, data.type, data.value,
                            data.device_id, imageUri)
                            .apply {
                                push_uuid = data.push_uuid
                                house_id = house.id
                                isLocal = true
                            }
                    // Show the local notification only if no remote push for the same device arrives within 5 seconds
                    val subscription = AtomicReference<Disposable>()
                    // takeUntil completes the stream when the timer fires, which runs
                    // doOnTerminate; an upstream error also reaches doOnTerminate, so the
                    // notification still shows unless a match was already seen.
                    PushInteractor.getNotificationRelay()
                            .takeUntil(Observable.timer(5, TimeUnit.SECONDS))
                            .doOnTerminate {
                                if (!isSingle.get()) {
                                    backgroundScope().launch {
                                        NotificationsManager.get().showNotification(notification, house.name)
                                    }
                                }
                            }
                            .doFinally { subscription.get()?.let { disposables.delete(it) } }
                            .doOnSubscribe { subscription.set(it); disposables.add(it) }
                            .subscribe(
                                    {
                                        // A match only sets the flag; the stream keeps running
                                        // until the timer, so the show-or-skip decision is made
                                        // once, at termination.
                                        if (it.device_id == notification.device_id) {
                                            isSingle.set(true)
                                        }
                                    },
                                    { Timber.e(it) }
                            )
                }

    }

    /**
     * For uuid "abc" the target is directory/abc.jpg; a uuid such as "../x" resolves outside
     * directory, fails the prefix check, and the method returns without writing.
     */
    fun saveFile(fileData: FileData) {
        val baseDir = File(directory)
        val file = File(baseDir, "${fileData.uuid}.jpg")
        try {
            if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                return
            }
            // Overwrites any existing file with the same uuid.
            BufferedOutputStream(FileOutputStream(file)).use { bw ->
                bw.write(fileData.content!!.toByteArray())
            }
        } catch (e: IOException) {
            // I/O failures are only printed; the caller gets no signal that the file was not
            // written.
            e.printStackTrace()
        }
    }

}
