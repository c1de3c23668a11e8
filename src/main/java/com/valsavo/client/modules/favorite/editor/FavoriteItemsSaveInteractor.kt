/*
 * Pushes a house's favorite selection to the server and to local storage. save first persists
 * pending selection changes and clears the favorite flag on the house's IoT devices, intercom
 * relays and cameras. handleIotDevices then re-marks the selected IoT items and passes on only the
 * rest. The remaining selected ids decide the favorite flag of groupments, house devices, listed
 * devices, cameras and button-triggered scenarios, and each of these is sent to the server. House
 * and listed devices are saved locally after the server calls, each list in its own transaction.
 */
package com.valsavo.client.modules.favorite.editor

import androidx.room.withTransaction
import com.valsavo.client.api.FavoriteApi
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.RealDevicesDaoRepository
import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.groupment.GroupmentRepository
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch
import com.valsavo.client.modules.iot.cameras.repositories.IOTCamerasRepository
import com.valsavo.client.modules.iot.devices.DevicesRepository
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository
import com.valsavo.client.modules.scenarios.interactor.WifiScenarioInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlin.Result
import timber.log.Timber

class FavoriteItemsSaveInteractor(
    private val deviceListInteractor: DeviceListInteractor,
    private val favoriteApi: FavoriteApi,
    private val favoritesRepository: FavoritesRepository,
    private val wifiScenarioInteractor: WifiScenarioInteractor,
) {
    /**
     * Sets favorite to false on each IoT device, intercom relay and camera found for the house.
     * Each update has its own runCatching, so one failing item does not stop the rest, and
     * failures are dropped silently.
     */
    private suspend fun clearAllFaveIotDevices(houseUuid: String) {
        DevicesRepository.getDevicesByHouse(houseUuid).forEach { iotDeviceEntity ->
            runCatching {
                DevicesRepository.updateFavorite(iotDeviceEntity.id, false)
            }
        }

        IntercomRelaysRepository.getRelaysForSection(houseUuid).forEach { relayModel ->
            runCatching {
                IntercomRelaysRepository.updateFavorite(relayModel, false)
            }
        }

        IOTCamerasRepository.getCamerasByHouse(houseUuid).forEach { model ->
            runCatching {
                IOTCamerasRepository.updateFavorite(model.id, houseUuid, false)
            }
        }
    }

    /**
     * Returns true only for a favorite item that matches none of the IoT stores, so the caller
     * keeps it as a Wi-Fi favorite. A matched item gets its stored favorite set to item.favorite
     * and yields false. When both an IoT device and a camera match the id, only the camera is
     * updated.
     */
    private suspend fun handleIotDevices(item: FavoriteItem, houseUuid: String): Boolean {
        val iotDevice = DevicesRepository.getDevice(item.id)

        val camera = IOTCamerasRepository.getCamera(item.id, houseUuid)

        // The intercom lookup runs only when neither a device nor a camera matched. A non-numeric
        // id makes toInt throw, and runCatching turns that into null, so the item falls through to
        // the last branch.
        val intercomRelay = if (iotDevice == null && camera == null) {
            runCatching {
                DeviceEntityRepository.getIoTIntercomDevice(item.id.toInt(), houseUuid)
            }.getOrNull()
        } else {
            null
        }

        return if (iotDevice != null && camera == null) {
            DevicesRepository.updateFavorite(item.id, item.favorite)
            false
        } else if (camera != null) {
            IOTCamerasRepository.updateFavorite(item.id, houseUuid, item.favorite)
            false
        } else if (intercomRelay != null) {
            IntercomRelaysRepository.updateFavorite(intercomRelay, item.favorite)
            false
        } else {
            item.favorite
        }
    }

    /**
     * The returned Result comes from the final scenario block only. Failures in the unwrapped
     * groupment, device list and camera steps throw out of save instead.
     */
    suspend fun save(house: House): Result<Unit> = withContext(Dispatchers.IO) {
        favoritesRepository.saveChanges()
        // onStart clears IoT favorites before collection, and onEach clears them again when the
        // first selection arrives. So first() returns only after the clear, and handleIotDevices
        // can set the chosen ones back.
        val selectedFavorites = favoritesRepository.observeSelected()
            .onStart { clearAllFaveIotDevices(house.idV5) }
            .onEach { clearAllFaveIotDevices(house.idV5) }
            .first()

        // The suspending predicate is allowed because List.filter is inline. Each item's IoT
        // favorite is written here as a side effect.
        val favoriteWifiDevices = selectedFavorites.filter {
            handleIotDevices(it, house.idV5)
        }
        // selectedIds is the set every later step checks, matching either an entity id or its
        // idInHouse.
        val selectedItems = favoriteWifiDevices
            .filter { it.houseId == house.idV5 && it.favorite }
        val selectedIds = selectedItems.map { it.id }

        // A groupment is favorite exactly when its id is selected. The server call runs before the
        // local update, so if it throws, the row stays unchanged and save aborts.
        val groupments: List<GroupmentEntity> = GroupmentRepository.getHouseGroupments(house.idV5)
            .onEach { groupment ->
                groupment.favorite = groupment.id in selectedIds
                RetrofitService.groupment.favoriteGroupment(
                    house.idV5,
                    groupment.id,
                    FavoriteApi.FavoriteApiBody(groupment.favorite),
                )
                GroupmentRepository.groupmentDao.update(groupment)
            }

        val groupmentIds = groupments.map { it.id }

        // Devices are fetched by house.id, while the server calls use house.idV5.
        val allHouseDevices: List<BaseDeviceEntity> =
            DeviceEntityRepository.getDevices(houseId = house.id)
                .onEach { baseDeviceEntity ->
                    baseDeviceEntity.favorite = baseDeviceEntity.id in selectedIds ||
                            baseDeviceEntity.idInHouse in selectedIds
                    // The selected item is matched by id only, so a device selected through its
                    // idInHouse gets no channel flag.
                    val multichannelDevice = selectedItems.find { it.id == baseDeviceEntity.id }
                    when (baseDeviceEntity) {
                        is WifiDevicesEntity2ch -> {
                            val channel = (multichannelDevice as? FavoriteDeviceItem)?.f()

                            // "1" sets favorite0, any other non-null channel sets favorite1, and
                            // null leaves both channel flags untouched.
                            when (channel) {
                                null -> {}
                                "1" -> baseDeviceEntity.setFavorite0(baseDeviceEntity.favorite)
                                else -> baseDeviceEntity.setFavorite1(baseDeviceEntity.favorite)
                            }
                        }

                        else -> {}
                    }
                }
        // Devices sharing an id with a groupment are skipped, since groupments were already sent
        // above.
        val allHouseDevicesExceptFromGroups = allHouseDevices.filter { it.id !in groupmentIds }

        val houseDevicesWithChangedFavorites = allHouseDevicesExceptFromGroups
            .map { FavoriteApi.FavoriteApiItem(it.idInHouse, it.favorite) }

        val customDevices: MutableMap<String, MutableList<RealDevice>> =
            deviceListInteractor.getDevicesWithGroups(
                house,
                true,
            )

        // Applies the house-device rule to the flattened lists from getDevicesWithGroups, mutating
        // each RealDevice in place.
        val showWidgetDevices = customDevices.values.flatten().onEach { realDevice ->
            realDevice.isFavorite = realDevice.deviceID in selectedIds ||
                    realDevice.idInHouse in selectedIds

            val multichannelDevice = selectedItems.find { it.id == realDevice.deviceID }
            when (realDevice) {
                is WifiDevicesEntity2ch -> {
                    val channel = (multichannelDevice as? FavoriteDeviceItem)?.f()

                    when (channel) {
                        null -> {}
                        "1" -> realDevice.setFavorite0(realDevice.favorite)
                        else -> realDevice.setFavorite1(realDevice.favorite)
                    }
                }

                else -> {}
            }
        }

        val iotCustomDevicesExceptFromGroups =
            showWidgetDevices.filter { it.deviceID !in groupmentIds }

        // Devices without idInHouse are dropped before the non-null assertion.
        val customIotDevicesWithChangedFavorites = iotCustomDevicesExceptFromGroups
            .filter { it.idInHouse != null }
            .map { FavoriteApi.FavoriteApiItem(it.idInHouse!!, it.isFavorite) }

        // Cameras match on deviceID only, and each one is saved locally before any server call.
        val cameras = DeviceEntityRepository.getAllCameras(house.id)
            .first()
            .onEach { customDevice ->
                customDevice.favorite = customDevice.deviceID in selectedIds
                DeviceEntityRepository.save(customDevice)
            }.map { FavoriteApi.FavoriteApiItem(it.idInHouse, it.favorite) }

        // toSet removes entries that FavoriteApiItem equality treats as equal, so a device listed
        // twice with the same flag is sent once.
        val allDevices = (houseDevicesWithChangedFavorites +
                customIotDevicesWithChangedFavorites +
                cameras).toSet()

        // A single runCatching wraps the whole loop. The first failed call stops the remaining
        // sends and is only logged.
        runCatching {
            allDevices.forEach {
                favoriteApi.favoriteDevice(house.idV5, it.id, FavoriteApi.FavoriteApiBody(it.favorite))
            }
        }.onFailure { Timber.e(it) }

        runCatching {
            // A failure rolls back this transaction and is swallowed without a log.
            Database.roomDatabase.withTransaction {
                iotCustomDevicesExceptFromGroups.forEach { device ->
                    RealDevicesDaoRepository.insertWithClassTypeIntegrity(device)
                }
            }
        }

        runCatching {
            Database.roomDatabase.withTransaction {
                allHouseDevicesExceptFromGroups.forEach {
                    DeviceEntityRepository.save(it)
                }
            }
        }

        runCatching {
            val scenariosFlow = wifiScenarioInteractor.getWifiScenariosFlow(house)

            // Only scenarios triggered by a user button can be favorites
            val buttonFlowScenarios = scenariosFlow.map { scenarios ->
                scenarios.filter { s ->
                    val conditions = s.wifiScenarioConditions
                    conditions != null && "user.button" in conditions
                }
            }

            // A scenario is favorite when its scriptId is selected. A null scriptId throws, which
            // ends the block and makes save return a failed Result.
            val scenarioDevices = buttonFlowScenarios.first().map {
                FavoriteApi.FavoriteApiItem(it.scriptId!!, it.scriptId in selectedIds)
            }

            if (scenarioDevices.isNotEmpty()) {
                scenarioDevices.forEach {
                    favoriteApi.favoriteScenario(house.idV5, it.id, FavoriteApi.FavoriteApiBody(it.favorite))
                }
            }
        }
    }
}
