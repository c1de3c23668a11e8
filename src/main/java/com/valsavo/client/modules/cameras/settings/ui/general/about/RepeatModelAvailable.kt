/*
 * Collects the flow with ModelAvailableCollector while the fragment's lifecycle is at least the
 * given state, restarting on re-entry.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> Fragment.repeatModelAvailable(
    state: Lifecycle.State,
    flow: Flow<T>,
    aboutFragment: AboutCameraFragment,
) {
    repeatOnLifecycle(state) {
        // T is unconstrained, but the collector casts each value to Boolean, so any other element
        // type throws.
        flow.collect(ModelAvailableCollector(this, aboutFragment))
    }
}
