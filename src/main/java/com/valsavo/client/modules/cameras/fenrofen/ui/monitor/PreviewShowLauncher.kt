/*
 * Collects a Boolean flow into a PreviewShowCollector in a scope the caller supplies, with no
 * lifecycle gating of its own.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PreviewShowLauncher(
    private val flow: Flow<Boolean>,
    private val activity: FenrofenMonitorActivity,
) {
    suspend fun collect(scope: CoroutineScope) {
        flow.collect(PreviewShowCollector(scope, activity))
    }
}
