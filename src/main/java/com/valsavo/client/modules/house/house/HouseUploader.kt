/*
 * Sends house and device changes to the cloud through apiHelper, either launched on
 * applicationScope or run in the caller's coroutine, and logs exceptions with Timber instead of
 * rethrowing them. Most calls skip houses whose oldId is not positive, and uploadHouses is what
 * assigns that oldId from the server. The uploadingIds set, guarded by its own monitor, stops the
 * same house from being uploaded twice at once. Ids are claimed before the network call and
 * released only on failure or by clearUploadingIds. Local state changes through manager and
 * DeviceEntityRepository only after the API reports success.
 */
package com.valsavo.client.modules.house.house

import android.annotation.SuppressLint
import com.valsavo.client.Di
import com.valsavo.client.house.HouseManager.IDevice
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

object HouseUploader {

    val apiHelper = HouseApiHelper.getInstance()

    /**
     * Ids of houses claimed by uploadHouses. Every access is synchronized on this set because
     * callers run in different coroutines.
     */
    private val uploadingIds = HashSet<Int>()

    private val manager: HouseManager by Di.inject()

    /**
     * Удаляет дом из облака
     */
    @JvmStatic
    fun deleteRemoteHouse(house: House?) {
        applicationScope.launch {
            if (house == null || house.oldId <= 0) return@launch
            try {
                // 5 минут
                if (apiHelper.deleteHouse(house) && house.syncTime < System.currentTimeMillis() - 300000L) {
                    manager.deleteHouseCompletely(house.id)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Releases the claims so that a later uploadHouses call can retry these houses.
     */
    private fun removeUploadedIds(houses: Array<out House>) = synchronized(uploadingIds) {
        for (house in houses) {
            uploadingIds.remove(house.id)
        }
    }

    /**
     * Загружает новое имя дома
     */
    @JvmStatic
    fun renameRemoteHouse(house: House?) {
        if (house == null || house.oldId <= 0) return
        applicationScope.launch {
            try {
                apiHelper.renameHouse(house)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * Загружает новое состояние сигнализации для дома
     */
    @JvmStatic
    fun sendAlarm(house: House?) {
        if (house == null || house.oldId <= 0) return
        applicationScope.launch {
            try {
                // Only a log message depends on success and isAlarmed, and no local state is
                // changed here.
                val success = apiHelper.sendHouseAlarming(house)
                if (success)
                    if (house.isAlarmed)
                        Timber.d("Дом ${house.name} снят с охраны")
                    else
                        Timber.d("Дом ${house.name} поставлен на охрану")
                else
                    if (house.isAlarmed)
                        Timber.d("Не удалось снять дом ${house.name} с охраны")
                    else
                        Timber.d("Не удалось поставить дом ${house.name} на охрану")
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * Drops every claim, including those from successful uploads, so those houses can be uploaded
     * again.
     */
    fun clearUploadingIds() = synchronized(uploadingIds) {
        uploadingIds.clear()
    }

    /**
     * Runs on the IO dispatcher, and the local entity is removed only when the server confirms the
     * delete.
     */
    suspend fun deleteDevice(house: House, device: BaseDeviceEntity) = withContext(Dispatchers.IO) {
        try {
            if (apiHelper.deleteHouseDevice(house, device))
                DeviceEntityRepository.delete(device)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun deleteDevice(houseIdV5: String, device: BaseDeviceEntity) = withContext(Dispatchers.IO) {
        // An unknown id ends the call silently, without contacting the server.
        val house = manager.getHouseByIdV5(houseIdV5) ?: return@withContext
        try {
            if (apiHelper.deleteHouseDevice(house, device))
                DeviceEntityRepository.delete(device)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The call is fire-and-forget: the result of sendCommand is ignored and failures are only
     * logged.
     */
    fun modifyDevice(houseId: Long, deviceId: String?, map: HashMap<String, Any>) {
        if (houseId <= 0 || deviceId == null) return
        applicationScope.launch {
            try {
                apiHelper.sendCommand(houseId, deviceId, map)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun modifyDevice(isV4: Boolean, house: House?, device: IDevice) {
        if (house == null || house.oldId <= 0) return
        applicationScope.launch {
            try {
                // The device is given the house's oldId before sending, and isV4 chooses between
                // modifyDevice and modifyDeviceV2.
                device.houseIdWhenUpload(house.oldId)
                if (isV4)
                    apiHelper.modifyDevice(house.oldId, device)
                else
                    apiHelper.modifyDeviceV2(house.oldId, device)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * Does the same as modifyDevice(houseId, ...) but waits for the server and returns its result.
     * It returns false for invalid input or any exception.
     */
    suspend fun modifyDeviceSuspend(houseId: Long, deviceId: String?, state: HashMap<String, Any>): Boolean {
        if (houseId <= 0 || deviceId == null) return false
        try {
            return apiHelper.sendCommand(houseId, deviceId, state)
        } catch (e: Exception) {
            Timber.d(e)
        }
        return false
    }

    /**
     * Calls uploadHouseDevice, so it performs the upload itself and returns that result.
     */
    suspend fun isDeviceUploaded(house: House, device: IDevice) = apiHelper.uploadHouseDevice(house, device)

    fun uploadDevice(house: House?, device: IDevice?) = applicationScope.launch {
        if (house == null || house.oldId <= 0) return@launch
        // Devices whose deviceID equals "1" are never uploaded.
        if (device == null || device.deviceID == "1") return@launch
        try {
            val uploaded = apiHelper.uploadHouseDevice(house, device)
            // Only BaseDeviceEntity instances are marked for deletion, and only after a successful
            // upload.
            if (device is BaseDeviceEntity && uploaded)
                DeviceEntityRepository.markForDeletion(device)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun uploadHouses(houses: Array<House>) {
        val list = ArrayList<House>()
        // Inside the lock, each house not already claimed is claimed and collected. Two concurrent
        // calls with the same house therefore send it once, and houses already claimed are dropped
        // from this call.
        synchronized(uploadingIds) {
            for (house in houses) {
                if (!uploadingIds.contains(house.id)) {
                    list.add(house)
                    uploadingIds.add(house.id)
                }
            }
        }
        if (list.isEmpty()) return
        try {
            val ids = apiHelper.addHouses(list.toTypedArray())
                    ?: throw NullPointerException()
            // Ids are matched to houses by position. For example, ids [17, 18] set list[0].oldId
            // to 17 and list[1].oldId to 18.
            for (i in ids.indices) {
                val oldId = ids[i]
                list[i].oldId = oldId
                list[i].sync = 2
                manager.updateHouse(list[i])
                // When the active house from manager has the same id, it also receives the new
                // oldId and sync values.
                val h = manager.getActiveHouse()
                if (h != null && list[i].id == h.id) {
                    h.oldId = list[i].oldId
                    h.sync = list[i].sync
                }
            }
        } catch (e: Exception) {
            // On any failure, every house claimed by this call is released, including houses the
            // loop had already updated.
            removeUploadedIds(list.toTypedArray())
            Timber.e(e)
        }
    }
}
