/*
 * Feeds a Boolean flow to a RebootCellCollector for the about-camera fragment while the host
 * fragment is at least in minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun subscribeReboot(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    aboutCameraFragment: AboutCameraFragment
) {
    // This suspends until the lifecycle is destroyed, and collection restarts each time the
    // fragment re-enters the state.
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(RebootCellCollector(this, aboutCameraFragment))
    }
}
