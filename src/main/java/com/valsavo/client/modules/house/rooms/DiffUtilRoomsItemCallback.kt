/*
 * DiffUtil callback for room rows: a change in selection or trueName makes a row rebind.
 */
package com.valsavo.client.modules.house.rooms

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.base.entities_utils.trueName

class DiffUtilRoomsItemCallback : DiffUtil.ItemCallback<RoomUI>() {

    /**
     * Compares only runtime classes, so any two rows of the same type count as the same item.
     */
    override fun areItemsTheSame(oldItem: RoomUI, newItem: RoomUI): Boolean = oldItem::class == newItem::class

    override fun areContentsTheSame(oldItem: RoomUI, newItem: RoomUI): Boolean {
        return oldItem.select == newItem.select && oldItem.room.trueName == newItem.room.trueName
    }
}
