/*
 * Runs a NetworkQualityCollector for the given AboutCameraFragment on a flow, tied to this
 * Fragment's own lifecycle.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> Fragment.collectNetworkQuality(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    fragment: AboutCameraFragment
) {
    // Collection is cancelled below minActiveState and restarts on re-entry; the call suspends
    // until the lifecycle is destroyed.
    repeatOnLifecycle(minActiveState) {
        flow.collect(NetworkQualityCollector(this, fragment))
    }
}
