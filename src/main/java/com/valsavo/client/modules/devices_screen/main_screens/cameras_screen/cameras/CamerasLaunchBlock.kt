/*
 * Collects the given flow into a new CamerasCollector bound to the fragment, suspending until the
 * flow ends.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CamerasLaunchBlock(private val flow: Flow<*>, private val fragment: CamerasMainFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(CamerasCollector(scope, fragment))
    }
}
