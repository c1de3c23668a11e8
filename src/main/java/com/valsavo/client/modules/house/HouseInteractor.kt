/*
 * Exposes state of the user's houses as flows and switches security for the active house. The
 * house list is combined with the set of house ids that have a controller, and intercom presence
 * is derived from the active house. Switching security updates the house record, then spreads the
 * change to cameras, the server, local storage and the controller.
 */
package com.valsavo.client.modules.house

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.database.entities.House
import com.valsavo.client.interactors.CamerasDefenceInteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class HouseInteractor(
    private val houseManager: HouseManager,
    private val camerasDefenceInteractor: CamerasDefenceInteractor,
    private val controlCenterManager: ControlCenterManager
) {

    /**
     * Emits again when either the house list or the controller id set changes, pairing each house
     * with true only if its id is in that set.
     */
    fun getHousesWithControllerAttachedState(): Flow<List<Pair<House, Boolean>>> =
        houseManager.allHouses().combine(ControllerRepository.getHouseWithControllerIds()) { houses, houseIds ->
            houses.map { it to houseIds.contains(it.id) }
        }

    fun hasIntercom(): Flow<Boolean> {
        // Emits nothing while there is no active house. Yoosee is queried only when the relay
        // check is false, and both lookups run on the IO dispatcher.
        return houseManager.getActiveHouseFlow().filterNotNull().map { house ->
            if (IntercomRelaysRepository.hasIntercom(house.houseIdV5)) {
                true
            } else {
                YooseeRepository.hasIntercom(house.id)
            }
        }.flowOn(getDispatcherIO())
    }

    /**
     * The flag is set on the house before it is uploaded and saved. The controller step is skipped
     * when the house has none, and the result is then null.
     */
    suspend fun toggleSecurity(isSecurityOn: Boolean) = withContext(getDispatcherIO()) {
        houseManager.requireActiveHouse().let { house ->
            house.alarmed = isSecurityOn
            camerasDefenceInteractor.changeDefence(house.id.toLong(), isSecurityOn)
            HouseUploader.sendAlarm(house)
            houseManager.update(house)
            house.getController()?.switchSecurity(controlCenterManager, isSecurityOn)
        }
    }

    fun isHouseCanOpenSettings(): Boolean {
        return true
    }
}
