/*
 * A room selection callback that ignores every call and never reads the room or the flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.modules.houses_list.UIRoom

internal object NoOpRoomSelectionListener : (UIRoom, Boolean) -> Unit {

    override fun invoke(
        room: UIRoom,
        usingWay: Boolean
    ) {
        // nothing to do.
    }
}
