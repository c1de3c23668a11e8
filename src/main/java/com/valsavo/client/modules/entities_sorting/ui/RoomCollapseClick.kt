/*
 * Handles a tap on a room row's collapse control by animating the arrow over 200 ms toward the
 * opposite state and passing the room, with the requested new collapsed flag, to the callback.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemRoomWithdragBinding
import com.valsavo.client.modules.houses_list.UIRoom

internal class RoomCollapseClick(
    private val binding: ItemRoomWithdragBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<UIRoom, ItemRoomWithdragBinding>,
    private val collapseClick: (UIRoom, Boolean) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.collapseControlIv.animate()
            .rotation(if (holder.item.isCollapsed) 0f else 180f)
            .setDuration(200)
            .start()
        // The item itself is not changed here, so a collapsed room is reported with false and an
        // expanded one with true.
        collapseClick.invoke(holder.item, !holder.item.isCollapsed)
    }
}
