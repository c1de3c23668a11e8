/*
 * Lets a flow builder forward every emission of the fragment's device flow for one house to its
 * own collector.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Pair<House, List<UIListItem>?>>.emitHouseDevices(
    fragment: DoorsMainFragment,
    house: House
) {
    emitAll(fragment.flowOfDevices(house))
}
