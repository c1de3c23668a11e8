/*
 * Sets the view model's cloud state to the value fixed at construction, then sets its availability
 * flag to the given boolean.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState

internal class CloudStateEmitter(
    private val model: RecordSettingsViewModel,
    private val cloudState: CloudState,
) {
    suspend fun emitBoolean(value: Boolean) {
        model.cloudState.value = cloudState
        model.cloudAvailableState.value = value
    }
}
