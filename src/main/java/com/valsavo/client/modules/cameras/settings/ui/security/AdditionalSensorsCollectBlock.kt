/*
 * Collects the given settings-state flow with a new AdditionalSensorsCollector bound to the
 * fragment, so each emitted state updates the additional-sensors UI.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class AdditionalSensorsCollectBlock(
    private val flow: Flow<UiSettingState<*>>,
    private val fragment: SecuritySettingsFragment
)  {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(AdditionalSensorsCollector(scope, fragment))
    }
}
