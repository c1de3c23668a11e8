/*
 * Applies each grid flag to the doors fragment's list. It sets the span count and swaps in a new
 * dashboard adapter built for that mode, keeping the current items.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionGridStateCollector(
    private val scope: CoroutineScope,
    private val doorsFragment: DoorsMainFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val layoutManager = doorsFragment.binding?.list?.layoutManager as? WrapContentGridLayoutManager
        // For example, a phone gets 4 columns in grid mode and 2 otherwise, and a tablet gets 8 or
        // 4. Any other layout manager keeps its span.
        layoutManager?.spanCount = when {
            doorsFragment.isTablet() -> if (value) 8 else 4
            else -> if (value) 4 else 2
        }

        // Items are read before the fragment's adapter field is replaced.
        val items = doorsFragment.adapter?.items

        // Recreate the adapter for the new layout and carry the current items over
        doorsFragment
            .adapter = doorsFragment.createDashboardAdapter(value)
        doorsFragment.binding?.list?.adapter = doorsFragment.adapter

        doorsFragment.adapter?.items = items
    }
}
