/*
 * Collects a network quality flow through collectNetworkQuality, but only while the fragment's
 * lifecycle is at least the given state.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun AboutCameraFragment.subscribeNetworkQuality(
    lifecycleOwner: Fragment,
    state: Lifecycle.State,
    flowOfBoolean: Flow<Boolean>,
) {
    // The block restarts each time the state is reached, is cancelled when the lifecycle falls
    // below it, and the call returns once the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(state) {
        flowOfBoolean.collectNetworkQuality(this)
    }
}
