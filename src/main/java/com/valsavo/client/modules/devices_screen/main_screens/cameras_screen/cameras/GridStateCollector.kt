/*
 * Reacts to each grid-mode flag by resizing the camera grid and rebuilding its adapter while
 * keeping the current items.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GridStateCollector(
    private val scope: CoroutineScope,
    private val fragment: CamerasMainFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val layoutManager = fragment.binding?.cameras?.layoutManager
        if (layoutManager is WrapContentGridLayoutManager) {
            // For columns, tablets use 4 in grid mode and 2 otherwise, and phones use 2 and 1. Any
            // other layout manager keeps its span count.
            layoutManager.spanCount = when (fragment.isTablet()) {
                true -> {
                    if (value) 4 else 2
                }
                false -> {
                    if (value) 2 else 1
                }
            }
        }
        // Items are read from the old adapter before the swap and set on the new one, so the list
        // carries across.
        val saveList = fragment.adapter?.getItems()
        fragment.adapter = fragment.createDashboardAdapter(value)
        fragment.binding?.cameras?.adapter = fragment.adapter
        fragment.adapter?.setItems(saveList)
    }
}
