/*
 * Builds the grouped favorites list for the active house and answers two yes/no checks about what
 * that house contains. getEntitiesFlowInternal combines four subscriptions: scenarios, devices by
 * room, intercoms and cameras. On every emission it rebuilds a map from section key to sorted
 * items, keeping only selected scenarios and favorite entries. distinctUntilChanged then drops
 * rebuilt maps equal to the previous one. allDevicesIsEmpty and hasFavorites each query
 * repositories once for houseManager's active house.
 */
package com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.helper.getDisabled
import com.valsavo.client.base.devices.helper.getFavorite
import com.valsavo.client.base.devices.ui.CameraUiDevice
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class FavoriteMainViewModel internal constructor(
    context: DeviceViewMode,
    private val getFavoriteEditScenariosListUseCase: GetFavoriteEditScenariosListUseCase,
) : DeviceMainViewModelBase(context) {

    /**
     * The whole result is null whenever the device subscription emits null, even if scenarios,
     * intercoms or cameras have favorites. Section numbers are scenarios 0, doors 1, cameras 2,
     * devices 3 and groups 4. Insertion order differs: cameras are put last.
     */
    override suspend fun getEntitiesFlowInternal(house: House): Flow<Map<NeededRoom, List<UIListItem>>?> {
        return combine(
            getFavoriteEditScenariosListUseCase.getScenariosFlowByHouseCloudId(house.houseIdV5),
            AllHouseDeviceSubscription.subscribeDevicesForHouse(house, context),
            AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(house),
            AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house),
        ) { scenarios, roomWithDevices, intercoms, intercomsCameras ->
            roomWithDevices?.let { roomWithDevicesIt ->
                buildMap {
                    scenarios?.let {
                        // Only selected manual and automatic scenarios are kept. Kotlin's
                        // sortedWith is stable, so manual scenarios stay ahead of automatic ones
                        // that compare equal.
                        val scenariosList = (it.manualScenarios.filter { it.isSelected } + it.automaticScenarios.filter { it.isSelected })

                        if (scenariosList.isNotEmpty()) {
                            put(
                                NeededRoom(ValsavoApplication.getContext().getString(R.string.scenarios), 0),
                                scenariosList.sortedWith(comparatorDevice)
                            )
                        }
                    }

                    val intercomsFavorites = intercoms.filter { it.isFavorite }

                    if (intercomsFavorites.isNotEmpty()) {
                        put(
                            NeededRoom(ValsavoApplication.getContext().getString(R.string.doors), 1),
                            run {
                                // Intercom entries of type CameraUiDevice are converted with
                                // toIntercom, and each result gets favoritePosition as its
                                // position.
                                val intercomModels = intercomsFavorites
                                    .filterIsInstance<CameraUiDevice>()
                                    .map { uiDevice ->
                                        uiDevice
                                            .toIntercom()
                                            .apply { this.position = favoritePosition }
                                    }

                                val favoriteIntercomWithPreview = intercomsFavorites
                                    .filterIsInstance<IntercomUiDevice>()
                                    .filter { it.preview != null }
                                    .map {
                                        it.toIntercomWithPreview()
                                            .apply { this.position = favoritePosition }
                                    }

                                val favoriteIntercomWithoutPreview = intercomsFavorites
                                    .filterIsInstance<IntercomUiDevice>()
                                    .filter { it.preview == null }
                                    .map {
                                        // apply returns its receiver, so this sets position on the
                                        // subscribed item itself rather than on a copy.
                                        it.apply { this.position = favoritePosition }
                                    }

                                // The doors section is three separately sorted runs joined in a
                                // fixed order: camera-backed intercoms, then intercoms with a
                                // preview, then those without. A favorite that is neither
                                // CameraUiDevice nor IntercomUiDevice is dropped.
                                intercomModels.sortedWith(comparatorDevice) +
                                        favoriteIntercomWithPreview.sortedWith(comparatorDevice) +
                                        favoriteIntercomWithoutPreview.sortedWith(comparatorDevice)
                            }
                        )
                    }

                    // Rooms are flattened, so favorites from every room land in one section. Items
                    // that are not IChoosableDevice are excluded here and in groups. isGroup
                    // splits devices between this section and groups, so no item appears in both.
                    val nonGroupDevices = roomWithDevicesIt.values.flatten().filter { it is IChoosableDevice && it.isFavorite && !it.isGroup() }
                    if (nonGroupDevices.isNotEmpty()) {
                        put(
                            NeededRoom(ValsavoApplication.getContext().getString(R.string.devices_tab), 3),
                            nonGroupDevices.sortedWith(comparatorDevice)
                        )
                    }

                    val groups = roomWithDevicesIt.values.flatten().filter { it is IChoosableDevice && it.isFavorite && it.isGroup() }
                    if (groups.isNotEmpty()) {
                        put(
                            NeededRoom(ValsavoApplication.getContext().getString(R.string.group), 4),
                            groups.sortedWith(comparatorDevice)
                        )
                    }

                    val camerasFavorites = intercomsCameras.filter { it.isFavorite }
                    if (camerasFavorites.isNotEmpty()) {
                        put(
                            NeededRoom(ValsavoApplication.getContext().getString(R.string.cameras), 2),
                            camerasFavorites.map {
                                // As with intercoms, position is overwritten on the original
                                // camera items before sorting.
                                it.apply { this.position = favoritePosition }
                            }.sortedWith(comparatorDevice)
                        )
                    }
                }
            }

        }.distinctUntilChanged()
    }

    // Any failure while querying is reported as "not empty"
    override suspend fun allDevicesIsEmpty(): Boolean {
        return runCatching {
            // The !! throws when there is no active house, and runCatching turns that into false.
            val house = houseManager.getActiveHouse()!!
            val anyOldDevice = DeviceEntityRepository.hasDevices(house.id, false)
            val anyIoTDevice = DeviceEntityRepository.hasIoTDevices(house.houseIdV5)

            // Old and IoT devices are both queried before this check. The intercom query runs only
            // when neither exists.
            if (anyIoTDevice || anyOldDevice) return@runCatching false

            val anyIntercomDevice = DeviceEntityRepository.hasIntercomDevices(house.houseIdV5)

            if (anyIntercomDevice) return@runCatching false

            true
        }.getOrDefault(false)
    }

    // Any failure while querying is reported as "no favorites"
    suspend fun hasFavorites(): Boolean {
        return runCatching {
            val house = houseManager.getActiveHouse()!!
            // A null favorite counts as not favorite, and a null disabled fails the disabled ==
            // false test, so such devices are not counted.
            val hasDevices = DeviceEntityRepository.getDevices(house.id, false).any { it.favorite == true && it.disabled == false }
            val hasIntercoms = IntercomRelaysRepository.getHouseRelays(house.houseIdV5).any { it.favorite && !it.disabled }
            // first() takes only the current camera list from the flow instead of subscribing. All
            // three queries run even when an earlier one already found a favorite.
            val hasCameras = DeviceEntityRepository.allCameras(house.id, false).first().any { it.getFavorite() && it.getDisabled() == false }

            hasDevices || hasIntercoms || hasCameras
        }.getOrDefault(false)
    }

    suspend fun showHiddenHouse(): Boolean = houseManager.requireActiveHouse().showHidden
}
