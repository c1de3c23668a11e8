/*
 * Binds a room row of the draggable list by setting its name and turning the collapse arrow to
 * match the item's collapsed flag; the payloads it receives are not used.
 */
package com.valsavo.client.modules.entities_sorting.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemRoomWithdragBinding
import com.valsavo.client.modules.houses_list.UIRoom

internal class RoomBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<UIRoom, ItemRoomWithdragBinding>,
) : (List<Any?>) -> Unit {
    override fun invoke(payloads: List<Any?>) {
        holder.binding.run {
            tvRoomName.text = holder.item.name
            // The rotation is set directly rather than animated, so every rebind snaps the arrow
            // to 180 when collapsed and 0 when expanded.
            collapseControlIv.rotation = if (holder.item.isCollapsed) 180f else 0f
        }
    }
}
