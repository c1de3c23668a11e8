/*
 * Emits a single null into a collector of nullable room-to-items maps, a value distinct from an
 * empty map.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.houses_list.UIRoom
import java.util.SortedMap
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<SortedMap<UIRoom, List<UIListItem>>?>.emitEmpty() {
    emit(null)
}
