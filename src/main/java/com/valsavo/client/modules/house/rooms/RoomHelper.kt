/*
 * Removes and renames rooms of the active house through DeviceEntityRepository, reporting the
 * outcome as a Boolean. Each guard that fails returns false without calling the repository.
 */
package com.valsavo.client.modules.house.rooms

import com.valsavo.client.Di
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.Room
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.inject

object RoomHelper {
    /**
     * HouseManager is resolved from Di on first use of houseManager, not when this object is
     * created.
     */
    private val houseManagerLazy = Di.inject<HouseManager>()
    private val houseManager: HouseManager get() = houseManagerLazy.value

    @JvmStatic
    suspend fun removeRoom(room: Room): Boolean {
        // The default room is never removed, and this check runs before the active house is looked
        // up.
        if (room.trueName.isDefaultRoom()) return false
        val activeHouse = houseManager.getActiveHouse()
        activeHouse ?: return false
        // Comparing with true turns a false or null repository result into false.
        return DeviceEntityRepository.removeRoom(
            activeHouse.id,
            room.trueName
        ) == true
    }

    @JvmStatic
    suspend fun renameRoom(newName: String?, previousName: String): Boolean {
        // A null new name counts as a failed rename.
        if (newName == null) return false
        val activeHouse = houseManager.getActiveHouse()
        activeHouse ?: return false
        return DeviceEntityRepository.renameRoom(
            activeHouse.id,
            newName,
            previousName
        ) == true
    }
}
