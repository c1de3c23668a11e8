/*
 * Feeds camera loading, camera position syncing and room position syncing into the shared sorting
 * view model, passing each use case unchanged to the abstract base, since this class adds no
 * behaviour.
 */
package com.valsavo.client.modules.entities_sorting.ui.cameras

import com.valsavo.client.modules.entities_sorting.domain.GetCamerasUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncCamerasPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingViewModel

class CamerasSortingViewModel(
    getCamerasUseCase: GetCamerasUseCase,
    syncCamerasPositionsUseCase: SyncCamerasPositionsUseCase,
    syncRoomsPositionsUseCase: SyncRoomsPositionsUseCase,
) : AbstractEntitiesSortingViewModel(
    getCamerasUseCase,
    syncCamerasPositionsUseCase,
    syncRoomsPositionsUseCase
)
