/*
 * Builds an IntercomUiDevice for display from an IoT intercom entity and its house. Local settings
 * such as favorite, hidden and positions come from the matching database record when one exists.
 * Name, stream, face-detection and notification flags come from the incoming entity. Face-sync
 * state and subscription type are read from injected dependencies. A preview image is fetched only
 * when the entity carries a live snapshot URL.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.Di
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.resizeToWidth
import org.koin.core.component.inject

object IntercomUIConverter {

    /**
     * On the JVM the property getter would be named getFacePreferenceRepository and clash with the
     * private function of that name, so it is renamed.
     */
    @get:JvmName("getFacePreferenceRepositoryValue")
    private val facePreferenceRepository: FacePreferenceRepository by Di.inject()
    private val subscriptionInteractor: AvailableSubscriptionInteractor by Di.inject()

    private fun getAvailableSubscriptionInteractor() = subscriptionInteractor
    private fun getFacePreferenceRepository() = facePreferenceRepository

    /**
     * Null or blank maps to null, meaning the status is unknown. Only the exact, case-sensitive
     * "online" gives true; any other value, such as "offline" or "Online", gives false.
     */
    private fun parseOnline(status: String?): Boolean? {
        if (status.isNullOrBlank()) return null
        return status == "online"
    }

    suspend fun convertIntercomToUI(
        intercom: IOTIntercomEntity,
        house: House
    ): IntercomUiDevice {
        // Ищем существующую запись в БД, чтобы сохранить локальные настройки (favorite, hidden)
        val dbEntity = DeviceEntityRepository.getDeviceByNaturalId(house.id, intercom.naturalId)
            ?.firstOrNull()?.toIot() as? IOTIntercomEntity

        // With no database record, all three positions become Int.MAX_VALUE, the largest possible
        // value. Position reuses globalPosition, and notifications default to enabled when notify
        // is null.
        val device = IntercomUiDevice(
            naturalId = intercom.naturalId,
            name = intercom.name,
            isFavorite = dbEntity?.favorite ?: false,
            isHidden = dbEntity?.hidden ?: false,
            globalPosition = dbEntity?.globalPosition ?: Int.MAX_VALUE,
            position = dbEntity?.globalPosition ?: Int.MAX_VALUE,
            favoritePosition = dbEntity?.favoritePosition ?: Int.MAX_VALUE,

            houseIdV5 = house.houseIdV5,
            preview = null,

            hasRtsp = intercom.rtsp_url,
            isFaceDetection = intercom.isFaceDetection,
            isFaceDetectionError = getFacePreferenceRepository().isNotSyncedFacesExist(),
            isNotificationEnable = intercom.notify ?: true,
            subscriptionType = getAvailableSubscriptionInteractor().getSubscriptionTypeActiveHouse(),

            isSelectable = true,
            isGrouped = false,

            room = "",
            status = parseOnline(intercom.status)
        )
        // The preview is looked up by naturalId and resized to width 1366. It stays null when the
        // snapshot URL is blank or when the repository returns nothing.
        device.preview = if (intercom.live_snapshot_url.isNullOrBlank().not()) {
            PreviewRepository.getPreview(device.naturalId)?.resizeToWidth(1366)
        } else null

        return device


    }

}
