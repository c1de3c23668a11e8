/*
 * Feeds each flow value to ModelStateCollector while the fragment's lifecycle is at least the
 * given state, restarting on re-entry and suspending until destruction.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> Fragment.repeatModel(
    state: Lifecycle.State,
    flow: Flow<T>,
    aboutFragment: AboutCameraFragment
) {
    repeatOnLifecycle(state) {
        flow.collect(ModelStateCollector(this, aboutFragment))
    }
}
