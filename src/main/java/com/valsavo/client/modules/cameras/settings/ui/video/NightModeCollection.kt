/*
 * Collects night-mode setting states in the calling coroutine scope, without lifecycle gating.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes or the receiver scope is cancelled.
 */
suspend fun CoroutineScope.collectNightMode(
    stateFlow: Flow<UiSettingState<Int>>,
    videoSettingsFragment: VideoSettingsFragment
) = stateFlow.collect(NightModeCollector(this, videoSettingsFragment))
