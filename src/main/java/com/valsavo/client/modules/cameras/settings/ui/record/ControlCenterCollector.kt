/*
 * Collects a settings flow and hands each emission to a ControlCenterStateCollector bound to
 * RecordSettingsFragment.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ControlCenterCollector(
    private val flow: Flow<Any>,
    private val fragment: RecordSettingsFragment,
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectIn(scope: CoroutineScope) {
        flow.collect(ControlCenterStateCollector(scope, fragment))
    }
}
