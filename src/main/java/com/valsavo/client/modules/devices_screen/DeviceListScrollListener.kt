package com.valsavo.client.modules.devices_screen

import androidx.recyclerview.widget.RecyclerView

internal class DeviceListScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Stops an upward fling once the list has reached its top
        if (dy >= 0) {
            return
        }
        // Only fling momentum is stopped; a finger drag at offset zero is left alone.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
            return
        }
        if (recyclerView.computeVerticalScrollOffset() == 0) {
            recyclerView.stopScroll()
        }
    }
}
