/*
 * Binds a room row's name label and collapse arrow. It does a full bind on an empty payload list
 * and otherwise applies only recognized payloads found inside collection elements.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemRoomBinding
import com.valsavo.client.modules.devices_screen.main_screens.CollapsedStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.houses_list.UIRoom

class RoomPayloadBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIRoom, ItemRoomBinding>
) : (List<Any>) -> Unit {
    override fun invoke(payloadsList: List<Any>): Unit = with(holder.binding) {
        // Partial updates only touch the name and its visibility; a room with an empty name hides
        // the label as in a full bind.
        if (payloadsList.isNotEmpty()) {
            // Non-collection elements and unmatched payload types are ignored. A collapsed change
            // does nothing here, so the arrow keeps whatever rotation it already has.
            payloadsList.filterIsInstance<Collection<*>>().forEach { payloads ->
                payloads.forEach {
                    when (it) {
                        is NameChangedPayload -> {
                            tvRoomName.text = holder.item.name
                            tvRoomName.isGone = holder.item.name.isEmpty()
                        }
                        is CollapsedStateChangedPayload -> {

                        }
                    }
                }
            }
        } else {
            // An empty name hides the label without changing its text.
            if (holder.item.name.isNotEmpty()) {
                tvRoomName.text = holder.item.name
                tvRoomName.isVisible = true
            } else {
                tvRoomName.isGone = true
            }

            // 180° marks a collapsed room and 0° an expanded one; for example, isCollapsed true
            // gives 180.
            collapseControlIv.rotation = if (holder.item.isCollapsed) 180f else 0f
        }
    }
}
