/*
 * Restarts collectSubscribeIp with the given Boolean flow and fragment each time the fragment's
 * lifecycle reaches minActiveState, and cancels it whenever the lifecycle falls below.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun subscribeIpLauncher(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    aboutCameraFragment: AboutCameraFragment,
) {
    fragment.repeatOnLifecycle(minActiveState) {
        collectSubscribeIp(flow, aboutCameraFragment)
    }
}
