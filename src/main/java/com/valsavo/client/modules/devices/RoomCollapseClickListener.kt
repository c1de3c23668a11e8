/*
 * Click handler for a room header that animates the collapse arrow and reports the toggled
 * collapsed state.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemRoomBinding
import com.valsavo.client.modules.houses_list.UIRoom

class RoomCollapseClickListener(
    private val binding: ItemRoomBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<UIRoom, ItemRoomBinding>,
    private val collapseClick: (UIRoom, Boolean) -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // A collapsed room rotates to 0° and an expanded one to 180° over 200 ms, matching the
        // rotation a full bind gives the opposite state.
        binding.collapseControlIv.animate().rotation(if (holder.item.isCollapsed) 0F else 180F).setDuration(200).start()
        collapseClick(holder.item, !holder.item.isCollapsed)
    }
}
