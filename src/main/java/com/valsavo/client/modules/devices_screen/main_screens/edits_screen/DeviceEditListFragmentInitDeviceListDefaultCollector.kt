package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

/** Switches between the device list (0) and the empty placeholder (1). */
internal fun DeviceEditListFragment.onListStateCollected(state: Int) {
    // Any other state value is ignored, leaving the current view unchanged.
    when (state) {
        0 -> showList()
        1 -> showEmptyPlaceholder()
    }
}
