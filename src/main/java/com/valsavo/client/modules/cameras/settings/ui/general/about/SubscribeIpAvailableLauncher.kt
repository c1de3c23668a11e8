/*
 * Ties IP-availability collection to the fragment's lifecycle, so the row is only updated while
 * that lifecycle is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun subscribeIpAvailableLauncher(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    aboutCameraFragment: AboutCameraFragment,
) {
    // Starts a new collection each time the state is reached and cancels it when the lifecycle
    // drops below, suspending until destroyed.
    fragment.repeatOnLifecycle(minActiveState) {
        collectSubscribeIpAvailable(flow, aboutCameraFragment)
    }
}
