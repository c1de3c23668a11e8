/*
 * Handles a tap on a room row's collapse control by rotating the arrow over 200 ms and passing the
 * room with its negated collapsed flag to the callback.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemRoomAlternativeBinding
import com.valsavo.client.modules.houses_list.UIRoom

internal class AlternativeRoomCollapseClick(
    private val binding: ItemRoomAlternativeBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<UIRoom, ItemRoomAlternativeBinding>,
    private val collapseClick: (UIRoom, Boolean) -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The target angle comes from the state before the toggle: a collapsed room turns to 0 and
        // an expanded one to 180, which is the angle a full bind gives the new state.
        binding.collapseControlIv.animate().rotation(if (holder.item.isCollapsed) 0f else 180f).setDuration(200L).start()
        // The item itself is not changed here; only the callback gets the flipped flag.
        collapseClick(
            holder.item,
            !holder.item.isCollapsed
        )
    }

}
