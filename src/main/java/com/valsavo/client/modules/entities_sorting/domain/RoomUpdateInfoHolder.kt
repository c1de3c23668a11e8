/*
 * Pairs a room with the position index to persist for it.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.modules.houses_list.UIRoom

data class RoomUpdateInfoHolder(
    val uiRoom: UIRoom,
    val position: Int
)
