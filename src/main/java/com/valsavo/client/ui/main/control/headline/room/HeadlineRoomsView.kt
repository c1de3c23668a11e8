/*
 * Callbacks the rooms presenter drives: the room list with a showCC flag, the chosen room with its
 * index, and the alarm state.
 */
package com.valsavo.client.ui.main.control.headline.room

import com.valsavo.client.base.IView
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager

interface HeadlineRoomsView : IView {
    fun showRooms(rooms: List<String?>?, showCC: Boolean)

    fun showRoomSelected(room: String?, position: Int)

    fun showHouseAlarm(ccManager: ControllerConnectionManager?)
}
