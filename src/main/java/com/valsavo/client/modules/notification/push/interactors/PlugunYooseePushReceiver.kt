/*
 * Turns Yoosee camera broadcasts into notifications and alarm snapshots. onReceive moves each
 * broadcast onto applicationScope and sends it by action to one of two paths. The alarm path finds
 * the camera and its house and starts a thread that asks P2PHandler for the alarm image. It then
 * shows a notification for the alarm type and adds a Data record to MyTargetYoosee.pictureDatas.
 * The image-result path loads the saved file with Coil into a MyTargetYoosee target. Every read or
 * write of the shared pictureDatas list happens inside a lock on that list.
 */
package com.valsavo.client.modules.notification.push.interactors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.notification.push.interactors.models.Data
import com.valsavo.client.modules.notification.push.interactors.models.MyTargetYoosee
import com.valsavo.client.repositories.devices.camera.VideoRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

import java.util.Locale

class PlugunYooseePushReceiver : BroadcastReceiver() {
    /**
     * Resolved lazily through Di on first use, inside the coroutine started by onReceive.
     */
    private val houseManager: HouseManager by Di.inject()

    private fun parseDoorbellPush(
        cam: YooseeCamEntity,
        context: Context,
        houseName: String,
        toAdd: Data
    ) {
        Timber.tag("[PUSH]").d("PlugunReceiver parseAlarmDoorBellPush $houseName")
        // The id from numDoor becomes both the notification id and the Data id, so the stored
        // record can later be matched to this doorbell notification.
        val not = PlugunBaseInteractor.numDoor(cam.naturalId)
        PlugunBaseInteractor.showDoorbellNotification(context, cam, houseName, null, not)
        synchronized(MyTargetYoosee.pictureDatas) {
            toAdd.doorbell = true
            toAdd.id = not
            MyTargetYoosee.pictureDatas.add(toAdd)
        }
    }

    private fun parseExternalAlarm(
        context: Context,
        cam: YooseeCamEntity,
        name: String?,
        houseName: String,
        toAdd: Data
    ) {
        // The localized template gets the camera name through Locale.US formatting, and the sensor
        // name is appended after a space only when the push carried one.
        var msg = context.getString(R.string.NOTIFICATION_EVENT_IPC_EXTERNAL_DETECTED)
        msg = String.format(Locale.US, msg, cam.name)
        name?.let {
            msg += " $it"
        }
        Timber.tag("[PUSH]").d("PlugunReceiver parseExternalAlarm $msg")
        val notId = PlugunBaseInteractor.numSenser(cam.naturalId)
        PlugunBaseInteractor.showNotification(
            houseName, msg, notId, null,
            PlugunBaseInteractor.getIntentYoosee(context, cam, notId), cam.naturalId
        )

        //синхронизация обработки изображения у всех камер
        synchronized(MyTargetYoosee.pictureDatas) {
            toAdd.id = notId
            toAdd.message = msg
            MyTargetYoosee.pictureDatas.add(toAdd)
        }
    }

    private fun parseMotionDetectAlarm(
        id: String,
        cam: YooseeCamEntity,
        context: Context,
        name: String,
        toAdd: Data
    ) {
        if (id == VideoRepository.playingCameraId) {
            //если плеер не закрылся и в нем включилось движение, то уведомлять не надо
            return
        }
        // Motion alarms take their notification id from num, while external alarms use numSenser
        // and doorbells use numDoor.
        val not = PlugunBaseInteractor.num(cam.naturalId)
        var msg = context.getString(R.string.NOTIFICATION_EVENT_IPC_MOTION_DETECTED)
        msg = String.format(Locale.US, msg, cam.name)

        Timber.tag("[PUSH]").d("PlugunReceiver parseMotionDetectAlarm $msg")

        PlugunBaseInteractor.showNotification(
            name, msg, not, null,
            PlugunBaseInteractor.getIntentYoosee(context, cam, not), cam.naturalId
        )

        //синхронизация обработки изображения у всех камер
        synchronized(MyTargetYoosee.pictureDatas) {
            toAdd.id = not
            toAdd.message = msg
            MyTargetYoosee.pictureDatas.add(toAdd)
        }
    }

    private suspend fun parseNewDeviceAlarming(intent: Intent, context: Context) {
        // A push without alarm_id, or one for a camera not stored locally, is dropped without a
        // notification.
        val deviceId = intent.getStringExtra("alarm_id") ?: return

        val camEntity = YooseeRepository.getCameraByNaturalId(deviceId) ?: return

        val house = houseManager.getHouseById(camEntity.houseId)
        // A camera whose house no longer exists is deleted instead of being notified about.
        if (house == null) {
            YooseeRepository.deleteCamera(camEntity)
            return
        }
        val houseName = house.name
        val name = intent.getStringExtra("sensorName")
        val type = intent.getIntExtra("alarm_type", 0)
        val picture = intent.getStringExtra("picture")
        // The file name is built from the device id and the current time in whole seconds. For
        // example, a PIC_ALARM_PATH of "/a/" with device "77" at 1000 s gives "/a/77_1000.jpg";
        // removeSuffix stops a double slash from forming.
        val imagePath = String.format(
            Locale.US,
            "%s/%s_%d.jpg",
            PlugunBaseInteractor.PIC_ALARM_PATH.absolutePath.removeSuffix("/"),
            deviceId,
            (System.currentTimeMillis() / 1000).toInt()
        )
        picture?.let {
            Timber.tag("[PUSH]").d("PlugunReceiver parseNewDeviceAlarming $picture")
            // Runs on a plain thread because the polling below blocks with Thread.sleep. Any
            // earlier image request is cancelled before the new one starts.
            Thread {
                Timber.tag("[Yoosee]").w("P2PHandler.getInstance().CancelGetAllarmImage $deviceId")
                P2PHandler.getInstance().CancelGetAllarmImage()
                Timber.tag("[Yoosee]").w("P2PHandler.getInstance().GetAllarmImage $deviceId")
                P2PHandler.getInstance().GetAllarmImage(
                    deviceId,
                    P2PHandler.getInstance().EntryPassword(camEntity.password),
                    "$picture" + "01.jpg",
                    imagePath
                )
                // re-request the alarm image until the download reports progress
                val time = 200
                var i = 0
                // Polls 5 times at 200 ms, about one second per round. A non-zero GetFileProgress
                // ends the thread; otherwise the request is cancelled and sent again. After three
                // rounds that makes four requests in all, and the last one is never polled.
                while (i < 3) {
                    for (j in 0..4) {
                        try {
                            Thread.sleep(time.toLong())
                        } catch (e: InterruptedException) {
                            Timber.tag("[Yoosee]").e(e)
                        }
                        Timber.tag("[Yoosee]").w("MediaPlayer.GetFileProgress()")
                        if (MediaPlayer.GetFileProgress() != 0) return@Thread
                    }
                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().CancelGetAllarmImage")
                    P2PHandler.getInstance().CancelGetAllarmImage()
                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().GetAllarmImage $deviceId")
                    P2PHandler.getInstance().GetAllarmImage(
                        deviceId,
                        P2PHandler.getInstance().EntryPassword(camEntity.password),
                        picture + "01.jpg",
                        imagePath
                    )
                    i += 1
                }
            }.start()
        }

        val toAdd = Data()
        toAdd.doorbell = false
        // picId holds the path where the image will be written, which may not exist yet because
        // the download thread may still be running.
        toAdd.picId = imagePath
        toAdd.time = System.currentTimeMillis()

        // For any type other than 1, 2 or 13, no notification is shown and the record is never
        // added, but the pruning below still runs.
        when (type) {
            1 -> {
                parseExternalAlarm(context, camEntity, name, houseName, toAdd)
            }
            2 -> {
                parseMotionDetectAlarm(deviceId, camEntity, context, houseName, toAdd)
                // Returning here skips the pruning pass, so motion alarms never remove stale
                // records.
                return
            }
            13 -> parseDoorbellPush(camEntity, context, houseName, toAdd)
        }
        synchronized(MyTargetYoosee.pictureDatas) {
            val it = MyTargetYoosee.pictureDatas.iterator()
            val limit = System.currentTimeMillis()
            while (it.hasNext()) {
                // Removes records more than 20 s old. A record stamped at 10 000 ms is removed
                // once the current time passes 30 000 ms.
                if (it.next().time + 20_000L < limit) it.remove()
            }
        }
    }

    private suspend fun parseRetGetAlarmImage(intent: Intent) {
        val errorCode = intent.getIntExtra("errorCode", -1)
        // The integer extra is turned into a string so it can be compared with natural ids. A
        // missing extra becomes "-1", which would have to match a stored camera to go any further.
        val deviceId = "" + intent.getIntExtra("deviceId", -1)
        val filename = intent.getStringExtra("filename")
        Timber.tag("[PUSH]").d("PlugunReceiver parseRetGetAlarmImage $filename")
        val camEntity = YooseeRepository.getCameraByNaturalId(deviceId)
        if (camEntity == null) {
            Timber.tag("[Yoosee]").e("parseRetGetAlarmImage camera null")
            return
        }
        // The snapshot is loaded only on success and only when the player is not showing this
        // camera.
        if (errorCode == 0 && deviceId != VideoRepository.playingCameraId) {
            filename?.let {
                val request = ImageRequest.Builder(ValsavoApplication.context)
                    .data(Uri.parse("file://$it"))
                    .target(MyTargetYoosee(camEntity, it))
                    .listener(object : ImageRequest.Listener {
                        // Start, success and cancel do nothing here; MyTargetYoosee receives the
                        // image, and only errors are logged.
                        override fun onStart(request: ImageRequest) {}

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

                        override fun onCancel(request: ImageRequest) {}

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            Timber.tag("[Yoosee]")
                                .e("Не удалось загрузить снапшот из файла $filename для пуша алерта камеры YooSee (напрямую от нее) c id $deviceId по причине: $result")
                        }
                    })
                    .build()

                Coil.imageLoader(ValsavoApplication.context).enqueue(request)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        applicationScope.launch {
            // The application context replaces the receiver's context because the work runs in a
            // coroutine that can outlive onReceive.
            val context = ValsavoApplication.context
            try {
                when (intent.action) {
                    "com.valsavo.client.MONITOR_NEWDEVICEALARMING" -> {
                        Timber.tag("[Yoosee]").w("Constants.Action.MONITOR_NEWDEVICEALARMING")
                        parseNewDeviceAlarming(intent, context)
                    }

                    "com.valsavo.client.RET_GET_ALLARMIMAGE" -> {
                        Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_ALLARMIMAGE")
                        parseRetGetAlarmImage(intent)
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                Timber.tag("[Yoosee]").e(e)
            }

        }
    }
}
