/*
 * Shows a flow of setting states in the fragment's IP row, the same way collectSubscribeId does
 * for the virtual ID row.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectSubscribeIp(
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: AboutCameraFragment,
) {
    // repeatOnLifecycle suspends until the receiver's lifecycle is destroyed, so the caller stays
    // suspended for that long.
    repeatOnLifecycle(state) {
        flow.collect(SubscribeIpCollector(this, fragment))
    }
}
