/*
 * Suspends while collecting the flow, and every emitted value, true or false, finishes the
 * fragment's activity.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectExitRequests(flow: Flow<Boolean>, settingsFragment: CameraMainSettingsFragment) {
    flow.collect(ExitCollector(this, settingsFragment))
}
