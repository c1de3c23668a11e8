/*
 * Runs the intercom's open-door action with the fragment's context and OpenDoorLogger as the
 * unlock action.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.onOpenDoor

suspend fun openDoorFromIntercom(
    device: IntercomUiDevice,
    fragment: DoorsMainFragment,
) {
    // The lock action keeps its default.
    device.onOpenDoor(
        fragment.context,
        unlock = OpenDoorLogger
    )
}
