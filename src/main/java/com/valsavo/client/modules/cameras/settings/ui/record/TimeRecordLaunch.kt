/*
 * Collects time record states with TimeRecordStateCollector while the fragment is at least
 * minActiveState, in a coroutine on the view's lifecycle scope.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T : Any> Fragment.launchAndCollectTimeRecord(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    fragment: RecordSettingsFragment,
) {
    viewLifecycleOwner.lifecycleScope.launch {
        this@launchAndCollectTimeRecord.repeatOnLifecycle(minActiveState) {
            // Each restart builds a new collector, bound to the scope of the repeatOnLifecycle
            // block.
            flow.collect(TimeRecordStateCollector(this, fragment))
        }
    }
}
