/*
 * Collects a Boolean flow with SubscribeMacAvailableCollector whenever the fragment's lifecycle is
 * at least the given state, cancelling below it; the call suspends until destruction.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.repeatMacAvailable(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    aboutFragment: AboutCameraFragment,
) {
    repeatOnLifecycle(state) {
        flow.collect(SubscribeMacAvailableCollector(this, aboutFragment))
    }
}
