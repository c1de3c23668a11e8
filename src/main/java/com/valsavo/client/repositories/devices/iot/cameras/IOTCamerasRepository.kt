/*
 * Keeps a house's IOT cameras in step between the remote IOTApi and the local database. Reads go
 * through IotDeviceDao, convert rows with toIot or toCam and keep only IOTCameraEntity results.
 * Each update first calls the matching IOTApi request and changes the local row only if that call
 * returns without throwing. On a thrown error it logs through Timber and returns with the database
 * untouched. Both DAOs are resolved through Koin on first use.
 */
package com.valsavo.client.repositories.devices.iot.cameras

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrder
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.updateIOTCameraPosition
import com.valsavo.android.iot.api.personal.updateIOTCameraRoom
import com.valsavo.android.iot.api.personal.updateIOTCamerasFavorite
import com.valsavo.android.iot.api.personal.updateIOTCamerasName
import com.valsavo.android.iot.api.personal.updateIOTCamerasVisibility
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.IotDeviceDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object IOTCamerasRepository : KoinComponent {

    /**
     * Koin's inject returns a Lazy, so each DAO is looked up only when its getter below is first
     * read, not when the object is created.
     */
    private val iotDeviceDaoLazy = inject<IotDeviceDao>()
    private val deviceDaoLazy = inject<DeviceDao>()

    private val deviceDao: DeviceDao
        get() = deviceDaoLazy.value

    private val iotDeviceDao: IotDeviceDao
        get() = iotDeviceDaoLazy.value

    suspend fun getIOTCamera(naturalId: String, houseIdV5: String): IOTCameraEntity? {
        // Gives null when no row matches or when the converted device is not an IOTCameraEntity.
        return iotDeviceDao.getIOTDevice(naturalId, houseIdV5)?.toIot() as? IOTCameraEntity
    }

    fun getIOTCameraFlow(naturalId: String, houseIdV5: String): Flow<IOTCameraEntity> {
        // Null rows and non-camera conversions are dropped rather than emitted, and
        // distinctUntilChanged skips a value equal to the previous one.
        return iotDeviceDao.getIOTDeviceFlow(naturalId, houseIdV5)
            .filterNotNull()
            .mapNotNull { it?.toIot() as? IOTCameraEntity }
            .distinctUntilChanged()
    }

    suspend fun getIOTCameras(houseIdV5: String): List<IOTCameraEntity> {
        // Converts with toCam rather than toIot; null rows and devices that are not
        // IOTCameraEntity are left out of the list.
        return iotDeviceDao.getIOTDevicesByHouseId(houseIdV5)
            .mapNotNull { it?.toCam() as? IOTCameraEntity }
    }

    fun getIOTCamerasFlow(houseIdV5: String): Flow<List<IOTCameraEntity>> {
        return iotDeviceDao.getIOTDevicesByHouseIdFlow(houseIdV5)
            .map { devices -> devices.mapNotNull { it?.toCam() as? IOTCameraEntity } }
            .distinctUntilChanged()
    }

    /**
     * Local-only write, reached only after the server accepted the change.
     */
    private suspend fun setIOTCameraFavorite(idV5: String, houseIdV5: String, isFavorite: Boolean) =
        deviceDao.updateFavoriteV5(idV5, houseIdV5, isFavorite)

    private suspend fun setIOTCameraVisibility(
        naturalId: String,
        houseIdV5: String,
        isHidden: Boolean
    ) =
        deviceDao.updateHidden(naturalId, houseIdV5, isHidden, "0")

    suspend fun updateFavorite(idv5: String, houseIdV5: String, isFavorite: Boolean) {
        try {
            IOTApi.updateIOTCamerasFavorite(houseIdV5, idv5, isFavorite)
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }
        setIOTCameraFavorite(idv5, houseIdV5, isFavorite)
    }

    suspend fun updateFavoritePosition(naturalId: String, houseIdV5: String, position: Int) {
        // Returns silently when the camera is not stored locally, so no request is sent.
        val intent = getIOTCamera(naturalId, houseIdV5) ?: return

        try {
            // The body carries both orders, so the stored globalPosition is resent unchanged
            // beside the new favorite position; the id falls back to naturalId when id is null.
            IOTApi.updateIOTCameraPosition(
                houseIdV5, intent.id ?: intent.naturalId,
                DeviceOrderRequestBody(
                    DeviceOrder(
                        intent.globalPosition,
                        position
                    )
                )
            )
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }

        // updateInDb writes the modified entity back, so the local favorite order changes only
        // after the server call succeeded.
        intent.favoritePosition = position
        intent.updateInDb()
    }

    suspend fun updateName(idV5: String, houseIdV5: String, name: String) {
        try {
            IOTApi.updateIOTCamerasName(houseIdV5, idV5, name)
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }
        deviceDao.updateNameV5(idV5, houseIdV5, name)
    }

    suspend fun updatePositionInRoom(
        naturalId: String,
        houseIdV5: String,
        position: Int,
        room: String?
    ) {
        val intent = getIOTCamera(naturalId, houseIdV5) ?: return

        try {
            // Mirrors updateFavoritePosition: a camera with favoritePosition 3 moved to 5 sends
            // DeviceOrder(5, 3).
            IOTApi.updateIOTCameraPosition(
                houseIdV5, intent.id ?: intent.naturalId,
                DeviceOrderRequestBody(
                    DeviceOrder(
                        position,
                        intent.favoritePosition
                    )
                )
            )
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }

        intent.globalPosition = position
        intent.updateInDb()

        // The room change is a separate request, so a null room or a failed room call still leaves
        // the new position saved.
        room ?: return
        try {
            IOTApi.updateIOTCameraRoom(houseIdV5, intent.id ?: intent.naturalId, room)
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }
        // A room that isDefaultRoom accepts is stored as "default_room_name" instead of the given
        // name.
        deviceDao.updateRoom(
            naturalId,
            houseIdV5,
            if (isDefaultRoom(room)) "default_room_name" else room,
            "0"
        )
    }

    suspend fun updateVisibility(
        idV5: String,
        naturalId: String,
        houseIdV5: String,
        isHidden: Boolean
    ) {
        try {
            // The server is addressed by idV5, while the local row is updated by naturalId.
            IOTApi.updateIOTCamerasVisibility(houseIdV5, idV5, isHidden)
        } catch (e: Throwable) {
            Timber.w(e)
            return
        }
        setIOTCameraVisibility(naturalId, houseIdV5, isHidden)
    }

}
