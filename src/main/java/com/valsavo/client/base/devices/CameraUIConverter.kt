/*
 * Turns stored camera entities of several kinds into CameraUiDevice objects for the camera
 * screens. Callers enter through toCameraUiDevice(IBaseCamera, House), which picks a builder by
 * the camera's runtime type. Each builder copies the shared fields, tags the device with a
 * CameraType and takes houseIdV5 from the house. It then loads a preview bitmap from
 * PreviewRepository by naturalId and scales it to width 1366. The Fenrofen builder also reads live
 * status from the Fenrofen SDK, and the IoT builder adds the active house's subscription type and
 * an RTSP link.
 */
package com.valsavo.client.base.devices

import android.graphics.Bitmap
import android.os.Parcelable
import com.fenrofen.sdk.FenrofenIotController
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.utils.resizeToWidth
import kotlinx.parcelize.Parcelize
import kotlin.Lazy
import org.koin.core.component.inject

/**
 * A stateless singleton: its only fields are lazy interactor holders, so every conversion depends
 * only on its arguments and what those interactors return.
 */
object CameraUIConverter {

    private const val fenrofenType = "fenrofen"
    private const val iotType = "iotcamera"
    private const val gaozhiType = "gaozhi"
    private const val ccType = "cc"
    private const val yooseeType = "yoosee"

    /**
     * Parcelable, so the chosen kind can travel in a Bundle or Intent alongside the device; each
     * subclass carries its kind string, defaulting to the matching private constant.
     */
    sealed class CameraType : Parcelable {
        @Parcelize
        data class Fenrofen(val type: String = fenrofenType) : CameraType()

        /**
         * Iot alone also holds a subscription type, taken at conversion time and nullable when the
         * active house has none.
         */
        @Parcelize
        data class Iot(
            val type: String = iotType,
            val subscriptionType: SubscriptionType?
        ) : CameraType()

        @Parcelize
        data class Gaozhi(val type: String = gaozhiType) : CameraType()

        @Parcelize
        data class Yoosee(val type: String = yooseeType) : CameraType()

        @Parcelize
        data class Cc(val type: String = ccType) : CameraType()
    }

    private val subscriptionInteractor: AvailableSubscriptionInteractor
        get() = subscriptionInteractorLazy.value
    /**
     * Di.inject() returns a Lazy, so the interactor is resolved on the first access to
     * subscriptionInteractor, not when the object is initialised.
     */
    private val subscriptionInteractorLazy: Lazy<AvailableSubscriptionInteractor> = Di.inject()

    private val fenrofenInteractor: FenrofenCamerasInteractor
        get() = fenrofenInteractorLazy.value
    private val fenrofenInteractorLazy: Lazy<FenrofenCamerasInteractor> = Di.inject()

    /**
     * Has no backing field, so each read asks the interactor again; an IoT conversion reads it
     * once, while building its CameraType.
     */
    private val activeSubscriptionType: SubscriptionType?
        get() = subscriptionInteractor.getSubscriptionTypeActiveHouse()

    /**
     * Branches are tested in order, so an entity that is both an INewCamEntity and another listed
     * type is converted as a new camera (Gaozhi). In the Yoosee and CameraIP branches the smart
     * cast selects the typed public overloads below, not this method again. Types not listed give
     * null.
     */
    suspend fun toCameraUiDevice(cam: IBaseCamera, house: House): CameraUiDevice? {
        return when (cam) {
            is INewCamEntity -> newCamToUiDevice(cam, house)
            is YooseeCamEntity -> toCameraUiDevice(cam, house)
            is FenrofenCamEntity -> fenrofenToUiDevice(cam, house)
            is IOTCameraEntity -> iotToUiDevice(cam, house)
            is CameraIP -> toCameraUiDevice(cam, house)
            else -> null
        }
    }

    /**
     * A null or blank status gives null (unknown). Only the exact, case-sensitive "online" gives
     * true, so "offline" and "Online" both give false.
     */
    private fun parseOnlineStatus(status: String?): Boolean? {
        return if (status.isNullOrBlank()) {
            null
        } else {
            status == "online"
        }
    }

    /**
     * The preview is keyed by naturalId, so builders call this only after constructing the device.
     */
    private suspend fun fetchPreview(device: CameraUiDevice): Bitmap? {
        return PreviewRepository.getPreview(device.naturalId)
    }

    /**
     * Cameras behind the INewCamEntity interface are tagged Gaozhi. No status is set here, so it
     * keeps whatever CameraUiDevice defaults to.
     */
    private suspend fun newCamToUiDevice(camera: INewCamEntity, house: House): CameraUiDevice {
        val device = CameraUiDevice(
            name = camera.name,
            naturalId = camera.naturalId,
            isSelectable = true,
            false,
            isFavorite = camera.favorite,
            isHidden = camera.hidden,
            globalPosition = camera.globalPosition,
            position = camera.globalPosition,
            favoritePosition = camera.favoritePosition,
            idV5 = camera.id.orEmpty(),
            houseId = camera.houseId,
            houseIdV5 = house.houseIdV5,
            room = getLocalizeName(camera.roomName),
            type = CameraType.Gaozhi(),
            model = camera.model,
            preview = null
        )

        // A null preview stays null and skips the resize; an exception from the repository leaves
        // this method without returning a device.
        val preview = fetchPreview(device)?.resizeToWidth(1366)
        device.preview = preview
        return device
    }

    /**
     * The SDK status map is keyed by the serial number minus its first four characters, so a
     * serial "ABCD1234" is looked up as "1234".
     */
    private suspend fun fenrofenToUiDevice(camera: FenrofenCamEntity, house: House): CameraUiDevice {
        val device = CameraUiDevice(
            name = camera.name,
            naturalId = camera.naturalId,
            isSelectable = true,
            false,
            isFavorite = camera.favorite,
            isHidden = camera.hidden,
            idV5 = camera.id.orEmpty(),
            houseId = camera.houseId,
            houseIdV5 = house.houseIdV5,
            room = getLocalizeName(camera.roomName),
            globalPosition = camera.globalPosition,
            position = camera.globalPosition,
            favoritePosition = camera.favoritePosition,
            type = CameraType.Fenrofen(),
            preview = null
        )

        // Online state comes from the Fenrofen SDK; the stored status is the fallback
        val info =
            (fenrofenInteractor.camerasInfos.find { it.deviceID == camera.naturalId })?.snNum
                ?.substring(4)
                ?.let { FenrofenIotController.getInstance().queryDeviceStatus()[it] } ?: -1

        // -1 means no Fenrofen status was found: no info for this naturalId, no serial number, or no
        // status entry for it. Only then is the stored status string used.
        if (info != -1) {
            // Fenrofen status codes map as follows: 1 and 3 mean online, 2 means offline, and any
            // other code leaves the status unknown (null).
            when (info) {
                1, 3 -> {
                    device.status = true
                }
                2 -> {
                    device.status = false
                }
                else -> {
                    device.status = null
                }
            }
        } else {
            // Example: an SDK code of -1 with stored status "online" gives true, and a blank
            // stored status gives null.
            device.status = parseOnlineStatus(camera.status)
        }

        // Only the Fenrofen path swallows preview failures, leaving the preview null. The other
        // converters let a preview error propagate to the caller.
        device.preview = runCatching {
            fetchPreview(device)?.resizeToWidth(1366)
        }.getOrNull()

        // The device is always returned, even when both the status and the preview are unknown.
        return device
    }

    /**
     * The IoT status comes only from the stored string, passed through parseOnlineStatus at
     * construction.
     */
    private suspend fun iotToUiDevice(camera: IOTCameraEntity, house: House): CameraUiDevice {
        val device = CameraUiDevice(
            name = camera.name,
            naturalId = camera.naturalId,
            isSelectable = true,
            false,
            isFavorite = camera.favorite,
            isHidden = camera.hidden,
            idV5 = camera.id.orEmpty(),
            houseId = camera.houseId,
            houseIdV5 = house.houseIdV5,
            room = getLocalizeName(camera.roomName),
            globalPosition = camera.globalPosition,
            position = camera.globalPosition,
            favoritePosition = camera.favoritePosition,
            type = CameraType.Iot(subscriptionType = activeSubscriptionType),
            preview = null,
            status = parseOnlineStatus(camera.status)
        )

        val preview = fetchPreview(device)?.resizeToWidth(1366)
        device.preview = preview
        // The RTSP link is set after the preview, so it is never assigned if fetching the preview
        // throws.
        device.rtsp_link = camera.rtsp_url
        return device
    }

    /**
     * Public overload that the IBaseCamera dispatcher also reaches; it copies model as the
     * new-camera path does and leaves the status unset.
     */
    suspend fun toCameraUiDevice(camera: YooseeCamEntity, house: House): CameraUiDevice {
        val device = CameraUiDevice(
            name = camera.name,
            naturalId = camera.naturalId,
            isSelectable = true,
            false,
            isFavorite = camera.favorite,
            isHidden = camera.hidden,
            idV5 = camera.id.orEmpty(),
            houseId = camera.houseId,
            houseIdV5 = house.houseIdV5,
            room = getLocalizeName(camera.roomName),
            globalPosition = camera.globalPosition,
            position = camera.globalPosition,
            favoritePosition = camera.favoritePosition,
            type = CameraType.Yoosee(),
            model = camera.model,
            preview = null
        )

        val preview = fetchPreview(device)?.resizeToWidth(1366)
        device.preview = preview
        return device
    }

    /**
     * CameraIP entities are tagged Cc. Unlike the Yoosee and new-camera paths, no model is copied.
     */
    suspend fun toCameraUiDevice(camera: CameraIP, house: House): CameraUiDevice {
        val device = CameraUiDevice(
            name = camera.name,
            naturalId = camera.naturalId,
            isSelectable = true,
            false,
            isFavorite = camera.favorite,
            isHidden = camera.hidden,
            idV5 = camera.id.orEmpty(),
            houseId = camera.houseId,
            houseIdV5 = house.houseIdV5,
            room = getLocalizeName(camera.roomName),
            globalPosition = camera.globalPosition,
            position = camera.globalPosition,
            favoritePosition = camera.favoritePosition,
            type = CameraType.Cc(),
            preview = null
        )

        val preview = fetchPreview(device)?.resizeToWidth(1366)
        device.preview = preview
        return device
    }
}
