/*
 * Fills a room row from its holder's item, either fully or only for the changes named in payloads.
 * An empty payload list means a full bind, which sets the name's text and visibility and the
 * collapse arrow's angle. A non-empty list is read as a list of payload collections, and only a
 * name change touches the view.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemRoomAlternativeBinding
import com.valsavo.client.modules.devices_screen.main_screens.CollapsedStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.houses_list.UIRoom

internal class AlternativeRoomPayloadUpdater(
    private val delegateHolder: AdapterDelegateViewBindingViewHolder<UIRoom, ItemRoomAlternativeBinding>,
) : (List<Any>) -> Unit {

    override fun invoke(payloadsList: List<Any>) {
        val binding = delegateHolder.binding as ItemRoomAlternativeBinding

        // List elements that are not collections are skipped, and so is any payload type not
        // matched below.
        if (payloadsList.isNotEmpty()) payloadsList.forEach {
            if (it is kotlin.collections.Collection<*>) it.forEach { payload ->
                when (payload) {
                    is NameChangedPayload -> {
                        binding.tvRoomName.text = delegateHolder.item.name
                        // An empty name hides the label instead of showing blank text.
                        binding.tvRoomName.isVisible = delegateHolder.item.name.isNotEmpty()
                    }
                    is CollapsedStateChangedPayload -> {/* do nothing*/
                    }
                }
            }
        }
        else {
            // Full bind: the text is set only for a non-empty name, and an empty name just hides
            // the label.
            if (delegateHolder.item.name.isNotEmpty()) {
                binding.tvRoomName.text = delegateHolder.item.name
                binding.tvRoomName.isVisible = true
            } else {
                binding.tvRoomName.isVisible = false
            }
            // Collapsed rooms show the arrow at 180 degrees and expanded ones at 0, set at once
            // without the click handler's animation.
            binding.collapseControlIv.setRotation(if (delegateHolder.item.isCollapsed) 180f else 0f )
        }
    }

}
