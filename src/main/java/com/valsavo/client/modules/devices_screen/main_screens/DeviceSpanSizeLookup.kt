/*
 * Sets how many grid columns each device-list item spans, from the item's type, whether the view
 * is on a tablet and the view model's context. Rooms always fill a whole row, and cameras do too
 * outside the favorites context.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.EmptyHolder
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.isTablet

class DeviceSpanSizeLookup(
    private val view: RecyclerView,
    private val manager: WrapContentGridLayoutManager,
    private val base: DeviceMainFragmentBase
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Any failure while resolving the item falls back to a single span
        return runCatching {
            val isTablet = view.isTablet()
            // On a tablet this is half the span count, so two such items share a row, and on a
            // phone it is the full count. With spanCount 4 that is 2 on a tablet and 4 on a phone.
            val halfSpanCount = if (isTablet) manager.spanCount / 2 else manager.spanCount
            val item =
                (view.adapter as? AsyncListDifferDelegationAdapter<*>)?.items?.get(position)
            when (item) {
                is UIRoom -> manager.spanCount
                is IntercomWithPreviewUiDevice, is YooseeCamIntercom, is EmptyHolder -> halfSpanCount
                is CameraUiDevice -> {
                    if (base.viewModel.context.name != "ONLY_FAVORITES") {
                        manager.spanCount
                    } else {
                        if (view.isTablet()) 2 else 1
                    }
                }
                else -> 1
            }
        }.getOrDefault(1)
    }
}
