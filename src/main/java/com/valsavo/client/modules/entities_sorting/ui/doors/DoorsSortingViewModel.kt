/*
 * Adds no behaviour of its own: it passes the door loading use case, the door position sync and
 * the room position sync to the shared sorting view model, in the order that the base constructor
 * takes them.
 */
package com.valsavo.client.modules.entities_sorting.ui.doors

import com.valsavo.client.modules.entities_sorting.domain.GetDoorsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncDoorsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingViewModel

class DoorsSortingViewModel(
    getDoorsUseCase: GetDoorsUseCase,
    syncDoorsPositionsUseCase: SyncDoorsPositionsUseCase,
    syncRoomsPositionsUseCase: SyncRoomsPositionsUseCase,
) : AbstractEntitiesSortingViewModel(
    getDoorsUseCase,
    syncDoorsPositionsUseCase,
    syncRoomsPositionsUseCase,
)
