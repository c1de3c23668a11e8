/*
 * Suspends while collecting the flow, so each emitted favorite flag redraws the fragment's
 * favorite item.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectFavoriteState(flow: Flow<Boolean>, settingsFragment: CameraMainSettingsFragment) {
    flow.collect(FavoriteStateCollector(this, settingsFragment))
}
