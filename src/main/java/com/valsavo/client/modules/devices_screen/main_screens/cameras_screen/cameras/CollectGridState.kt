/*
 * Collects a grid-mode flag flow and passes each value to a GridStateCollector, which relays out
 * the fragment's camera list.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private suspend fun CoroutineScope.collectGridState(
    flow: Flow<Boolean>,
    fragment: CamerasMainFragment
) {
    flow.collect(GridStateCollector(this, fragment))
}
