/*
 * Feeds device loading, device position syncing and room position syncing into the shared sorting
 * view model, passing each use case unchanged to the abstract base, since this class adds no
 * behaviour.
 */
package com.valsavo.client.modules.entities_sorting.ui.devices

import com.valsavo.client.modules.entities_sorting.domain.GetDevicesUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncDevicesPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingViewModel

class DevicesSortingViewModel(
    getDevicesUseCase: GetDevicesUseCase,
    syncDevicesPositionsUseCase: SyncDevicesPositionsUseCase,
    syncRoomsPositionsUseCase: SyncRoomsPositionsUseCase,
) : AbstractEntitiesSortingViewModel(
    getDevicesUseCase,
    syncDevicesPositionsUseCase,
    syncRoomsPositionsUseCase
)
