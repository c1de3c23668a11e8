/*
 * Collects the alarm settings-state flow with an AlarmCollector bound to the fragment, suspending
 * until the flow completes or is cancelled.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class AlarmCollectBlock(
    private val flow: Flow<UiSettingState<*>>,
    private val fragment: SecuritySettingsFragment
)  {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(AlarmCollector(scope, fragment))
    }
}
