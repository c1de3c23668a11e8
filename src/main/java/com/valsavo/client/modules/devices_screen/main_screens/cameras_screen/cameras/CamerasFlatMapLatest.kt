/*
 * Streams the camera screen's data for one house into a collector. It combines four flows: the
 * house's cameras, visible/hidden changes of the active house, room conditions fetched with
 * "ONLY_CAMERAS", and combineCameras. startCameras runs before the combined flow is collected.
 * emitAll suspends until that flow completes or is cancelled.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.repositories.user.RoomConditionRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart

class CamerasFlatMapLatest(private val fragment: CamerasMainFragment) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, house: House) = collector
        .emitAll(
            combine(
                AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house),
                fragment.houseManager.activeHouseVisibleHiddenChanges(),
                RoomConditionRepository.getAllRoomConditions(house.id, "ONLY_CAMERAS"),
                combineCameras(fragment, house),
            ).onStart { startCameras() }
        )
}
