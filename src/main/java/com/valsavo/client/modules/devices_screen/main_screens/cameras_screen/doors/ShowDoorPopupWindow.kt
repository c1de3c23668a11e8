/*
 * Shows the fragment's popup for an intercom, anchored to the given view, by forwarding to
 * displayPopupWindow.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import android.view.View

import com.valsavo.client.base.devices.ui.IntercomUiDevice

suspend fun showDoorPopupWindow(
    fragment: DoorsMainFragment,
    view: View,
    device: IntercomUiDevice,
) {
    fragment.displayPopupWindow(
        anchorView = view,
        dev = device,
    )
}
