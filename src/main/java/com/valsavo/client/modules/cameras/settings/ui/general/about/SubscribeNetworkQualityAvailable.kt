/*
 * Drives the signal strength row's visibility from a Boolean flow, collecting only while the given
 * fragment is at or above the given lifecycle state.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun AboutCameraFragment.subscribeNetworkQualityAvailable(
    lifecycleOwner: Fragment,
    state: Lifecycle.State,
    flowOfBoolean: Flow<Boolean>,
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        // Each restart creates a new collector bound to the new block scope.
        flowOfBoolean.collect(NetworkQualityAvailableCollector(this, this@subscribeNetworkQualityAvailable))
    }
}
