/*
 * Collects a flow while the fragment is at least minActiveState, in a coroutine on the view's
 * lifecycle scope, so it stops when the view is destroyed.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Fragment.launchAndCollectSdCardState(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    fragment: RecordSettingsFragment,
) {
    viewLifecycleOwner.lifecycleScope.launch {
        this@launchAndCollectSdCardState.repeatOnLifecycle(minActiveState) {
            // Each emitted value is received and dropped.
            flow.collect { }
        }
    }
}
