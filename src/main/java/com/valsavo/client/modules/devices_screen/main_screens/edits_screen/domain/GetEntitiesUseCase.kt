/*
 * Implementations name their DeviceViewMode, show rooms unless they override needToShowRooms, and
 * stream item lists for a house grouped under string keys.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.Flow

interface GetEntitiesUseCase {
    val usageContext: DeviceViewMode
    val needToShowRooms: Boolean
        get() = true
    fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>>
}
