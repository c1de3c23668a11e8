/*
 * Shows a flow of setting states in the virtual ID row of the given fragment.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectSubscribeId(
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: AboutCameraFragment,
) {
    // Collection runs only while the receiver's lifecycle is at least state, and restarts with a
    // fresh collector each time the lifecycle comes back to it.
    repeatOnLifecycle(state) {
        flow.collect(SubscribeIdCollector(this, fragment))
    }
}
