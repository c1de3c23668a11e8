/*
 * Flow collector that stores each emitted Boolean in the activity's canOpenSettings flag, then
 * asks the activity to refresh its menu.
 */
package com.valsavo.client.modules.cameras.nvt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CanOpenSettingsCollector(
    private val scope: CoroutineScope,
    private val activity: VideoActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.canOpenSettings = value
        activity.updateMenu()
    }
}
