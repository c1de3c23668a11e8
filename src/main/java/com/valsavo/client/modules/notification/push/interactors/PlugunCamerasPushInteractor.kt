/*
 * Turns a camera push message into a system notification and, when the push carries a snapshot
 * URL, starts loading that snapshot for it. parseActionShowBitmapToPush runs on applicationScope:
 * it picks a notification id, looks up the house and the camera, branches on the camera's concrete
 * type to show the matching notification, and then calls the loader for that type. Each loader
 * records a Data entry in its target class's shared pictureDatas list under a lock. It then
 * enqueues a Coil ImageRequest whose target is built with the same camera and URL. The
 * notification id chosen in the main method is carried into the Data entry, which ties the
 * snapshot record to the notification that was shown.
 */
package com.valsavo.client.modules.notification.push.interactors

import android.net.Uri
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.notification.push.interactors.models.Data
import com.valsavo.client.modules.notification.push.interactors.models.MyTargetGaodji
import com.valsavo.client.modules.notification.push.interactors.models.MyTargetFenrofen
import com.valsavo.client.modules.notification.push.interactors.models.MyTargetYoosee
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Holds no state of its own besides the two injected collaborators; all per-push data travels
 * through method parameters and the shared pictureDatas lists.
 */
class PlugunCamerasPushInteractor {
    /**
     * Used only by the Yoosee branch, to make sure cameras are registered before that notification
     * is built.
     */
    private val cameraRegistrationInteractor: CameraRegistrationInteractor by Di.inject()
    /**
     * Resolves houseIdV5 to a house; a null result ends push handling with no notification at all.
     */
    private val houseManager: HouseManager by Di.inject()

    /**
     * Gaodji loader: the Data entry gets doorbell false, since parseActionShowBitmapToPush takes
     * the doorbell path only for Yoosee cameras.
     */
    private fun loadImageToPushGaodji(
        url: String?,
        notificationId: Int,
        houseName: String,
        alert: String?,
        houseId: Int,
        gaodji: INewCamEntity
    ) {
        // A null URL means no snapshot: the notification shown by the caller stays without a
        // picture and nothing is recorded.
        if (url != null) {
            Timber.tag("[PUSH]").d("PlugunReceiver loadImageToPush $url ")
            // Locking on the shared list itself serialises adds from concurrent push coroutines;
            // the entry is added before the request is enqueued, so it already exists whenever the
            // load can finish.
            synchronized(MyTargetGaodji.pictureDatas) {
                MyTargetGaodji.pictureDatas.add(
                    Data().apply {
                        id = notificationId
                        picId = url
                        title = houseName
                        message = alert
                        doorbell = false
                        this.houseId = houseId
                    }
                )
            }
            // The request is built on the application context rather than a screen, and the target
            // receives the camera plus the URL that is also stored as picId.
            val request = ImageRequest.Builder(ValsavoApplication.context)
                .data(Uri.parse(url))
                .target(MyTargetGaodji(gaodji, url))
                .listener(object : ImageRequest.Listener {
                    // Failures are only logged with the URL, the camera's naturalId and the cause;
                    // the notification is not updated and the load is not retried.
                    override fun onError(request: ImageRequest, throwable: ErrorResult) {
                        Timber.tag("[Push]").e(
                            "Не удалось загрузить снапшот $url " +
                                "для пуша алерта камеры \"Gaodji\" c id ${gaodji.naturalId} по причине: ${throwable.throwable}"
                        )
                    }
                })
                .build()
            // enqueue returns at once; the load completes later, possibly after this method and
            // the launch block have finished.
            ValsavoApplication.context.imageLoader.enqueue(request)
        }
    }

    /**
     * Same steps as the Gaodji loader, but using MyTargetFenrofen and its own pictureDatas list.
     */
    private fun loadImageToPushFenrofen(
        url: String?,
        notificationId: Int,
        houseName: String,
        alert: String?,
        houseId: Int,
        fenrofen: FenrofenCamEntity
    ) {
        if (url != null) {
            Timber.tag("[PUSH]").d("PlugunReceiver loadImageToPush $url ")
            synchronized(MyTargetFenrofen.pictureDatas) {
                MyTargetFenrofen.pictureDatas.add(
                    Data().apply {
                        id = notificationId
                        picId = url
                        title = houseName
                        message = alert
                        doorbell = false
                        this.houseId = houseId
                    }
                )
            }
            val request = ImageRequest.Builder(ValsavoApplication.context)
                .data(Uri.parse(url))
                .target(MyTargetFenrofen(fenrofen, url))
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, throwable: ErrorResult) {
                        Timber.tag("[PUSH]").e(
                            "Не удалось загрузить снапшот $url " +
                                "для пуша алерта камеры \"Fenrofen\" c id ${fenrofen.naturalId} по причине: ${throwable.throwable}"
                        )
                    }
                })
                .build()
            ValsavoApplication.context.imageLoader.enqueue(request)
        }
    }

    /**
     * Differs from the other loaders only in passing the door flag through, so a doorbell push
     * yields a Data entry with doorbell true.
     */
    private fun loadImageToPushYoosee(
        url: String?,
        notificationId: Int,
        houseName: String,
        alert: String?,
        door: Boolean,
        houseId: Int,
        yoosee: YooseeCamEntity
    ) {
        if (url != null) {
            Timber.tag("[PUSH]").d("PlugunReceiver loadImageToPush $url ")
            synchronized(MyTargetYoosee.pictureDatas) {
                MyTargetYoosee.pictureDatas.add(
                    Data().apply {
                        id = notificationId
                        picId = url
                        title = houseName
                        message = alert
                        doorbell = door
                        this.houseId = houseId
                    }
                )
            }
            val request = ImageRequest.Builder(ValsavoApplication.context)
                .data(Uri.parse(url))
                .target(MyTargetYoosee(yoosee, url))
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, throwable: ErrorResult) {
                        Timber.tag("[PUSH]").e(
                            "Не удалось загрузить снапшот $url " +
                                "для пуша алерта камеры \"Yoosee\" c id ${yoosee.naturalId} по причине: ${throwable.throwable}"
                        )
                    }
                })
                .build()
            ValsavoApplication.context.imageLoader.enqueue(request)
        }
    }

    /**
     * Returns the launched Job; all work, including the house and camera lookups, happens inside
     * the coroutine, so callers are not blocked.
     */
    fun parseActionShowBitmapToPush(
        alert: String,
        cameraIDV5: String?,
        url: String?,
        type: String?,
        houseIdV5: String?,
        houseName: String
    ) = applicationScope.launch {
        try {
            // Without a camera id there is nothing to look up, so a plain notification with the
            // fixed id 100 and no intent is shown.
            if (cameraIDV5 == null) {
                PlugunBaseInteractor.showNotification(houseName, alert, 100, null, null)
                return@launch
            }

            // The id is derived from the camera id by num; sensor-type pushes take numSenser
            // instead, and a Yoosee doorbell later overrides both with numDoor.
            var notificationId = PlugunBaseInteractor.num(cameraIDV5)
            if (TypePush.toTypePush(type) is TypePush.TYPE_IPC_SENSOR)
                notificationId = PlugunBaseInteractor.numSenser(cameraIDV5)

            // получаем дом
            val house = houseManager.getHouseByIdV5(houseIdV5) ?: return@launch
            val houseId = house.id
            // получаем камеру
            val device: IBaseDevice? = DeviceEntityRepository.getCamByIdV5HouseNatural(
                houseIdV5!!,
                cameraIDV5
            )
            // The type checks run in this order and the first match wins; any other device, or a
            // null one, gets the fallback notification with id 100 and no snapshot. houseIdV5 is
            // asserted non-null above, so if it were null while a house still came back, the
            // assertion would throw and the catch below would only log it.
            if (device is INewCamEntity) {
                //GAODJI
                PlugunBaseInteractor.showNotification(
                    houseName, alert, notificationId,
                    null,
                    PlugunBaseInteractor.getIntentGaodji(ValsavoApplication.context, cameraIDV5, notificationId, houseId, device.model),
                    device.naturalId,
                )
                // The image load starts only after the notification is shown, and it reuses the
                // same notificationId.
                loadImageToPushGaodji(url, notificationId, houseName, alert, houseId, device)
            } else if (device is FenrofenCamEntity) {
                //FENROFEN
                PlugunBaseInteractor.showNotification(
                    houseName, alert, notificationId,
                    null,
                    PlugunBaseInteractor.getIntentFenrofen(ValsavoApplication.context, device, notificationId),
                    device.naturalId,
                    houseId = device.houseId,
                    cameraType = CameraUIConverter.CameraType.Fenrofen()
                )
                // The notification here is given device.houseId, while the Data entry receives the
                // looked-up house.id.
                loadImageToPushFenrofen(url, notificationId, houseName, alert, houseId, device)
            } else if (device is YooseeCamEntity) {
                //YOOSEE
                if (!cameraRegistrationInteractor.isRegistered()) {
                    // Registration runs before any Yoosee notification is built, so an
                    // unregistered app registers its cameras first.
                    cameraRegistrationInteractor.registerCameras()
                }
                // проверка звонка у камер Ёсей
                val door = PlugunBaseInteractor.isDoor(type)
                // For a doorbell push the id switches to numDoor and the doorbell notification
                // replaces the regular one; that same id is then passed to the loader.
                if (door) {
                    notificationId = PlugunBaseInteractor.numDoor(cameraIDV5)
                    PlugunBaseInteractor.showDoorbellNotification(ValsavoApplication.context, device, houseName, null, notificationId)
                } else {
                    PlugunBaseInteractor.showNotification(
                        houseName, alert, notificationId,
                        null,
                        PlugunBaseInteractor.getIntentYoosee(ValsavoApplication.context, device, notificationId),
                        device.naturalId
                    )
                }
                loadImageToPushYoosee(url, notificationId, houseName, alert, door, houseId, device)
            } else {
                PlugunBaseInteractor.showNotification(houseName, alert, 100, null, null)
            }
        } catch (e: Throwable) {
            // Any exception, including one from the lookups or from building the notification, is
            // logged and swallowed, so the coroutine ends without rethrowing.
            Timber.e(e)
        }
    }
}
