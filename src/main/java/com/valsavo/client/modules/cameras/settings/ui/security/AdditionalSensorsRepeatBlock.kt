/*
 * Runs the additional-sensors collection inside repeatOnLifecycle, so collecting restarts whenever
 * the fragment reaches minActiveState and is cancelled when the lifecycle drops below it.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

class AdditionalSensorsRepeatBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<UiSettingState<*>>,
    private val settings: SecuritySettingsFragment
) {
    /**
     * Suspends until the fragment's lifecycle is destroyed.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(minActiveState) { AdditionalSensorsCollectBlock(flow, settings).invoke(this) }
    }
}
