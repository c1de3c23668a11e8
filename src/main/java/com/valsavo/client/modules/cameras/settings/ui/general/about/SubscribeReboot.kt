/*
 * Keeps the reboot row's visibility in step with a Boolean flow while the fragment's lifecycle
 * stays at or above state.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun AboutCameraFragment.subscribeReboot(
    lifecycleOwner: Fragment,
    state: Lifecycle.State,
    flowOfBoolean: Flow<Boolean>,
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        // Here this is the repeat block's scope, and this@subscribeReboot is the fragment whose
        // row is toggled.
        flowOfBoolean.collect(RebootCellCollector(this, this@subscribeReboot))
    }
}
