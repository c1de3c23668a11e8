/*
 * Shows or hides the virtual ID row from a flow of availability flags, but only while the
 * receiver's lifecycle is at least state.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectSubscribeIdAvailable(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: AboutCameraFragment,
) {
    // Dropping below state cancels collection, and returning to it starts collection again.
    repeatOnLifecycle(state) {
        flow.collect(SubscribeIdAvailableCollector(this, fragment))
    }
}
