/*
 * Holds one room list item; position defaults to Int.MAX_VALUE, and the room can be marked
 * collapsed.
 */
package com.valsavo.client.modules.houses_list

import com.valsavo.client.base.devices.ui.models.UIListItem

data class UIRoom(
    override val naturalId: String,
    override val name: String,
    override var position: Int = Int.MAX_VALUE,
    var context: String,
    var isCollapsed: Boolean = false,
) : UIListItem
