/*
 * Pushes local house and device changes to a remote service through `sHelper`, and writes some
 * results back through `houseManager`. Fire-and-forget methods launch on
 * `Dispatchers.applicationScope`, log any exception with Timber and give the caller no result.
 * Suspend methods run in the caller's coroutine and return a flag or id. Device methods resolve
 * the remote house id in a fixed order: the device's own `houseIdV5`, then the house found by
 * `device.houseId`, then the active house. Both `houseManager` (injected through Koin) and
 * `sHelper` are shared by every call on this singleton.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.clearRf433LinkWithWifiDevices
import com.valsavo.client.base.devices.helper.clearRf868LinkWithWifiDevices
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.devices.helper.deviceType
import com.valsavo.client.base.devices.helper.houseId
import com.valsavo.client.base.devices.helper.houseIdV5
import com.valsavo.client.base.devices.helper.id
import com.valsavo.client.base.devices.helper.markAsRemoved
import com.valsavo.client.base.devices.helper.toDevicePatchBody
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IHouseUploader
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object HouseUploader : IHouseUploader, KoinComponent {
    private val houseManager: HouseManager by inject()

    /**
     * Obtained once, when the object is first initialised, and reused by every method.
     */
    val sHelper = HouseApiHelper.instance()

    @JvmStatic
    suspend fun changeDevicesAutoUpdate(house: House?): Boolean {
        var response = false
        // A null house, or one whose `houseIdV5` is null or blank, is treated as not on the
        // server: the method returns false without a request, and the guard also makes the
        // `house!!` below non-null.
        if (house?.houseIdV5.isNullOrBlank())
            return response

        try {
            if (sHelper.changeDevicesAutoUpdate(house!!))
                response = true
        } catch (e: Exception) {
            Timber.e(e)
        }
        return response
    }

    @JvmStatic
    fun changeLocationRemoteHouse(house: House?) {
        if (house?.houseIdV5.isNullOrBlank())
            return

        // The request runs after this method has returned, and exceptions are logged rather than
        // rethrown, so the caller never learns whether it failed.
        Dispatchers.applicationScope.launch {
            try {
                sHelper.changeLocationHouse(house!!)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    fun changeTimezoneRemoteHouse(house: House?) {
        if (house?.houseIdV5.isNullOrBlank())
            return

        Dispatchers.applicationScope.launch {
            try {
                sHelper.changeTimezoneHouse(house!!)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    fun deleteRemoteHouse(house: House?) = Dispatchers.applicationScope.launch {
        if (house?.houseIdV5.isNullOrBlank())
            return@launch

        val ans: Boolean = try {
            sHelper.deleteHouse(house!!)
        } catch (e: Exception) {
            // A failed remote delete ends the coroutine here, before any local deletion.
            Timber.w(e)
            return@launch
        }

        try {
            // Local data is removed only when the server confirmed and `syncTime` is more than 5 ×
            // 60 × 1000 = 300000 ms old. With a current time of 1000000, a house synced at 600000
            // is removed, but one synced at 800000 is kept locally.
            if (ans && house!!.syncTime < System.currentTimeMillis() - 5 * 60 * 1000L) houseManager.deleteHouseCompletely(
                house
            )
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    @JvmStatic
    fun renameRemoteHouse(house: House?) {
        if (house?.houseIdV5.isNullOrBlank())
            return

        Dispatchers.applicationScope.launch {
            try {
                sHelper.renameHouse(house!!)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    fun sendAlarm(house: House?) {
        if (house?.houseIdV5.isNullOrBlank())
            return

        Dispatchers.applicationScope.launch {
            try {
                // For both outcomes, `isAlarmed()` being true selects the disarm messages and
                // false selects the arm messages.
                if (sHelper.sendHouseAlarming(house!!)) {
                    if (house.isAlarmed())
                        Timber.d("Дом ${house.name} снят с охраны")
                    else
                        Timber.d("Дом ${house.name} поставлен на охрану")
                } else {
                    if (house!!.isAlarmed())
                        Timber.d("Не удалось снять дом ${house.name} с охраны")
                    else
                        Timber.d("Не удалось поставить дом ${house.name} на охрану")
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    fun showHiddenHouseDevices(house: House, isShow: Boolean) {
        if (house.houseIdV5.isNullOrBlank())
            return

        Dispatchers.applicationScope.launch {
            try {
                sHelper.showHiddenHouseDevice(house, isShow)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun controlDevice(device: Device?, map: Map<String, Any>) {
        Dispatchers.applicationScope.launch {
            val deviceId = device?.id
            // Resolution order: the device's own id, then the id of its house by `houseId`, then
            // the active house's id. The last step may pick a house other than the device's.
            var houseIdV5 = device?.houseIdV5
            if (houseIdV5 == null && device != null)
                houseIdV5 = houseManager.getHouseById(device.houseId)?.houseIdV5

            if (houseIdV5 == null)
                houseIdV5 = houseManager.getActiveHouse()?.houseIdV5

            if (houseIdV5 == null) {
                Timber.e("Ошибка отправки команды на устройство $device")
                return@launch
            }

            // An empty `houseIdV5` or a null `deviceId` skips the command without any log. Only a
            // null id is logged above.
            if (houseIdV5!!.isNotEmpty() && deviceId != null) try {
                sHelper.sendCommand(houseIdV5, deviceId, map)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    suspend fun controlDeviceSuspend(naturalId: String, map: HashMap<String, Any>): Boolean {
        // An anonymous `KoinComponent` fetches the DAO on each call, because this object injects
        // only `houseManager`.
        val deviceDao = object : KoinComponent {
            val value: DeviceDao by inject()
        }.value
        val activeHouse = houseManager.requireActiveHouse()
        val device =
            deviceDao.getDevicesByNaturalId(naturalId, activeHouse.id).firstOrNull()
        val deviceId = device?.id
        var houseIdV5 = device?.houseIdV5
        if (houseIdV5 == null && device != null)
            houseIdV5 = houseManager.getHouseById(device.houseId)?.houseIdV5

        if (houseIdV5 == null)
            houseIdV5 = houseManager.getActiveHouse()?.houseIdV5

        if (houseIdV5 == null) {
            Timber.e("Ошибка отправки команды на устройство $device")
            return false
        }

        if (houseIdV5!!.isNotEmpty() && deviceId != null) try {
            // The helper's result is returned as is; exceptions are logged and turn into false.
            return sHelper.sendCommand(houseIdV5, deviceId, map)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    suspend fun deleteDevice(device: IBaseDevice) {
        withContext(Dispatchers.dispatcherIO) {
            try {
                // The device is marked removed first, so it stays marked even if the id lookup or
                // the remote delete fails afterwards.
                device.markAsRemoved()
                val deviceId = device.id
                var houseIdV5 = device.houseIdV5
                if (houseIdV5 == null)
                    houseIdV5 = houseManager.getHouseById(device.houseId)?.houseIdV5

                if (houseIdV5 == null)
                    houseIdV5 = houseManager.getActiveHouse()?.houseIdV5

                if (deviceId == null || houseIdV5 == null) {
                    Timber.e("Ошибка отправки команды на устройство $device")
                    return@withContext
                }

                if (device.deviceType.is868Rf()) {
                    // Link clearing runs in separate coroutines. It proceeds independently of this
                    // deletion, and its exceptions are not caught by the surrounding `try`.
                    Dispatchers.applicationScope.launch { device.clearRf868LinkWithWifiDevices() }
                }
                if (device.deviceType.is433Rf()) {
                    Dispatchers.applicationScope.launch { device.clearRf433LinkWithWifiDevices() }
                }
                // `device.delete()` runs only if the remote delete does not throw. Otherwise the
                // device is left marked removed but not deleted.
                sHelper.deleteDevice(houseIdV5, deviceId)
                device.delete()
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    override fun modifyCompositeDevice(devices: List<IBaseDevice>) {
        Dispatchers.applicationScope.launch {
            try {
                // The house id comes from the first device only. An empty list falls through to
                // the active house.
                val houseIdV5 = devices.firstOrNull()?.let {
                    it.houseIdV5 ?: houseManager.getHouseById(it.houseId)?.houseIdV5
                } ?: houseManager.getActiveHouse()?.houseIdV5
                // Devices whose `toDevicePatchBody` is null are dropped from the request without
                // notice.
                val bodies = devices.mapNotNull { it.toDevicePatchBody }
                if (houseIdV5.isNullOrEmpty()) {
                    Timber.e("error modify device composite device ${bodies.firstOrNull()?.id} ; house $houseIdV5 - $devices")
                    return@launch
                }
                sHelper.modifyCompositeDevice(houseIdV5, bodies)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun modifyDevice(device: IBaseDevice, removeType: Boolean) {
        Dispatchers.applicationScope.launch {
            try {
                val deviceId = device.id
                var houseIdV5 = device.houseIdV5
                if (houseIdV5 == null)
                    houseIdV5 = houseManager.getHouseById(device.houseId)?.houseIdV5

                if (houseIdV5 == null)
                    houseIdV5 = houseManager.getActiveHouse()?.houseIdV5

                val patchBody = device.toDevicePatchBody
                // When `removeType` is set, the "type" and "rating" keys are removed from
                // `customData` before the patch is sent.
                if (removeType && patchBody != null) {
                    patchBody.customData?.let {
                        it.remove("type")
                        it.remove("rating")
                    }
                }
                // An empty `houseIdV5`, a missing id or a missing body aborts with a log, and no
                // request is made.
                if (houseIdV5.isNullOrEmpty() || deviceId == null || patchBody == null) {
                    Timber.e("error modify device $deviceId ; house $houseIdV5 - $device")
                    return@launch
                }
                sHelper.modifyDevice(houseIdV5, deviceId, patchBody)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @Throws(IOException::class)
    suspend fun syncedUploadHouse(house: House): Int {
        // A null result from the helper becomes an `IllegalStateException`. Errors the helper
        // throws propagate to the caller.
        val remoteHouse = sHelper.addHouseWithExceptionThrowing(house) ?: throw IllegalStateException()
        // The house returned by the server is the one saved and made active. The id returned by
        // `save` is narrowed with `toInt()`.
        var id = houseManager.save(remoteHouse).toInt()
        houseManager.setActiveHouse(remoteHouse)
        return id
    }

    /**
     * Forwards directly to the helper, with no null check or exception handling; the `SingleTry`
     * variant below does the same.
     */
    suspend fun uploadCompositeDevice(houseIdV5: String, devices: List<DeviceAddBody>) =
        sHelper.uploadCompositeDevice(houseIdV5, devices)

    suspend fun uploadCompositeDeviceSingleTry(houseIdV5: String, devices: List<DeviceAddBody>) =
        sHelper.uploadCompositeDeviceSingleTry(houseIdV5, devices)

    suspend fun uploadDevice(houseIdV5: String, device: DeviceAddBody?): Boolean {
        // A null body is logged and reported as false, without any request.
        if (device == null) {
            Timber.e("Ошибка добавления устройства")
            return false
        }
        return sHelper.uploadDevice(houseIdV5, device)
    }

    suspend fun uploadDeviceSingleTry(houseIdV5: String, device: DeviceAddBody?): Boolean {
        if (device == null) {
            Timber.e("Ошибка добавления устройства")
            return false
        }
        return sHelper.uploadDeviceSingleTry(houseIdV5, device)
    }

    suspend fun uploadHouses(house: House) {
        try {
            val remoteHouse = sHelper.addHouse(house)
            // `sync` is set to 2 even when `addHouse` returns null; in that case `houseIdV5`
            // becomes an empty string.
            house.sync = 2
            house.houseIdV5 = remoteHouse?.houseIdV5 ?: ""
            houseManager.update(house)
            // Only the in-memory active-house object receives the new `sync` value, and only when
            // its `houseIdV5` matches. It is not passed to `houseManager.update`.
            houseManager.getActiveHouse()?.run {
                if (house.houseIdV5 == houseIdV5) {
                    sync = house.sync
                }
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
