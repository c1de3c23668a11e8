/*
 * Builds the favorites screen for the active house. It merges four live sources: selected
 * scenarios, intercoms, cameras and per-room devices. The result is a map of titled sections, and
 * each section holds a sorted list of favorite items. Two one-shot checks support it: one reports
 * whether the house has any devices at all, the other whether anything is marked favorite. The
 * third helper reads the house's show-hidden flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.tablet

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.helper.getDisabled
import com.valsavo.client.base.devices.helper.getFavorite
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.EmptyHolder
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.toIntercom
import com.valsavo.client.base.devices.ui.toIntercomWithPreview
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainViewModelBase
import com.valsavo.client.modules.devices_screen.main_screens.NeededRoom
import com.valsavo.client.modules.entities_sorting.domain.isGroup
import com.valsavo.client.modules.house.AllHouseDeviceSubscription
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Extends the shared device-screen view model and adds only the favorites-specific section
 * building and the checks.
 */
class FavoriteMainSWViewModel internal constructor(
    context: DeviceViewMode,
    private val getFavoriteEditScenariosListUseCase: GetFavoriteEditScenariosListUseCase,
) : DeviceMainViewModelBase(context) {
    /**
     * True only when the active house has no regular devices, no IoT devices and no intercom
     * relays. A missing active house makes `!!` throw, and that exception, like any repository
     * failure, is swallowed into false.
     */
    override suspend fun allDevicesIsEmpty(): Boolean = runCatching {
        val house = houseManager.getActiveHouse()!!
        val hasDevices = DeviceEntityRepository.hasDevices(house.id, false)
        val hasIoTDevices = DeviceEntityRepository.hasIoTDevices(house.houseIdV5)
        val hasIntercoms = IntercomRelaysRepository.getHouseRelays(house.houseIdV5).any()
        !hasDevices && !hasIoTDevices && !hasIntercoms
    }.getOrDefault(false)

    /**
     * `combine` waits until each of the four flows has emitted, then rebuilds the whole map on
     * every later emission. `distinctUntilChanged` drops a rebuilt map equal to the previous one.
     */
    override suspend fun getEntitiesFlowInternal(house: House) = combine(
        getFavoriteEditScenariosListUseCase.getScenariosFlowByHouseCloudId(house.houseIdV5),
        AllHouseDeviceSubscription.subscribeDevicesForHouse(house, context),
        AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(house),
        AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house),
    ) { scenariosHolder, devicesList, intercoms, cameras ->
        val resultMap = mutableMapOf<NeededRoom, List<UIListItem>>()

        // Until the device subscription has produced a list, the flow emits null rather than a
        // partial map.
        devicesList ?: return@combine null

        // Manual and automatic scenarios are pooled, but only the selected ones count. The section
        // is added only if at least one remains.
        scenariosHolder?.let {
            val filtered = it.manualScenarios.filter { it.isSelected } +
                    it.automaticScenarios.filter { it.isSelected }
            if (filtered.isNotEmpty()) {
                resultMap[NeededRoom(
                    name = ValsavoApplication.context.getString(R.string.scenarios),
                    defaultPosition = 0,
                )] = filtered.sortedWith(comparatorDevice)
            }
        }

        // Doors section. Tile-style items come first: camera-type intercoms converted with
        // `toIntercom`, then previewed intercoms. Intercoms without a preview follow them.
        run {
            val currentDevices = intercoms.filter { it.isFavorite }
            if (currentDevices.isNotEmpty()) {
                val resultList = mutableListOf<UIListItem>()
                val intercomLikeItemsList =
                    currentDevices.filterIsInstance<CameraUiDevice>().map { item ->
                        val intercomItem = item.toIntercom()
                        intercomItem.apply {
                            // Each item's position is overwritten with its favorite position
                            // before sorting, so the order follows the favorites order.
                            this.position = this.favoritePosition
                        }
                    }.sortedWith(comparatorDevice) + currentDevices.filterIsInstance<IntercomUiDevice>().filter { it.preview != null }.map { item ->
                        item.toIntercomWithPreview().apply {
                            this.position = this.favoritePosition
                        }
                    }.sortedWith(comparatorDevice)

                resultList.addAll(intercomLikeItemsList)
                // Pad the intercom tiles to an even count
                if (intercomLikeItemsList.size % 2 == 1) {
                    resultList.add(
                        EmptyHolder(
                            name = "empty_holder",
                            naturalId = "100500",
                            position = Int.MAX_VALUE,
                        )
                    )
                }
                // `apply` here changes the position on the intercom objects taken from the
                // upstream list itself.
                resultList.addAll(currentDevices.filterIsInstance<IntercomUiDevice>()
                    .filter { it.preview == null }
                    .map { it.apply { this.position = this.favoritePosition } }
                    .sortedWith(comparatorDevice))

                resultMap[NeededRoom(
                    name = ValsavoApplication.context.getString(R.string.doors),
                    defaultPosition = 1,
                )] = resultList
            }
        }

        // Devices from every room are flattened into one list. Only favorite `IChoosableDevice`
        // items that are not groups go into this section.
        run {
            val allDevices = devicesList.flatMap { it.value }
            val currentDevices =
                allDevices.filter { it is IChoosableDevice && it.isFavorite && !it.isGroup() }

            if (currentDevices.any()) {
                resultMap[NeededRoom(
                    name = ValsavoApplication.context.getString(R.string.devices_tab),
                    defaultPosition = 3,
                )] = currentDevices.sortedWith(comparatorDevice)
            }
        }

        // This is the same flattening as the devices section, but it keeps only favorites for
        // which `isGroup()` holds. No item can land in both sections.
        run {
            val allDevices = devicesList.flatMap { it.value }
            val currentDevices =
                allDevices.filter { it is IChoosableDevice && it.isFavorite && it.isGroup() }

            if (currentDevices.any()) {
                resultMap[NeededRoom(
                    name = ValsavoApplication.context.getString(R.string.group),
                    defaultPosition = 4,
                )] = currentDevices.sortedWith(comparatorDevice)
            }
        }

        // Favorite cameras also get their favorite position copied into `position` before sorting.
        run {
            val currentDevices = cameras.filter { it.isFavorite }

            if (currentDevices.isNotEmpty()) {
                resultMap[NeededRoom(
                    name = ValsavoApplication.context.getString(R.string.cameras),
                    defaultPosition = 2,
                )] = currentDevices.map { it.apply { this.position = this.favoritePosition } }
                    .sortedWith(comparatorDevice)
            }
        }

        resultMap
    }.distinctUntilChanged()


    /**
     * A one-shot check, separate from the flow. `favorite` and `disabled` are compared to true and
     * false directly, so a null in either field excludes the device. Any failure, including a
     * missing active house, gives false.
     */
    suspend fun hasFavorites(): Boolean = runCatching {
        val house = houseManager.getActiveHouse()!!

        val hasDevices = DeviceEntityRepository
            .getDevices(house.id, false)
            .any {
                it.favorite == true &&
                    it.disabled == false
            }

        // Counts favorite, enabled intercom relays of the house.
        val hasGroups = IntercomRelaysRepository.getHouseRelays(house.houseIdV5)
            .any {
                it.favorite &&
                    !it.disabled
            }

        // Reads only the first emission of the cameras flow, a snapshot at call time.
        val hasCameras = DeviceEntityRepository.allCameras(house.id, false)
            .first()
            .any {
                it.getFavorite() &&
                    it.getDisabled() == false
            }
        hasDevices || hasGroups || hasCameras
    }.getOrDefault(false)

    /**
     * Returns the active house's show-hidden setting as `requireActiveHouse` reports it.
     */
    suspend fun showHiddenHouse(): Boolean {
        return houseManager.requireActiveHouse().showHidden
    }
}
