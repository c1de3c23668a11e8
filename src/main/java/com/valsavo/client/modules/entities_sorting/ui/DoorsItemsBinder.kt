/*
 * Binds one intercom device row from the view holder's current item. The item's preview is loaded
 * into the snapshot view through Coil's asynchronous queue, and the name label is shown only for a
 * non-blank name. Payloads are ignored, so each call rebinds the whole row.
 */
package com.valsavo.client.modules.entities_sorting.ui

import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.databinding.ItemCamDetailedViewSortingBinding

internal class DoorsItemsBinder(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<IntercomUiDevice, ItemCamDetailedViewSortingBinding>
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        viewHolder.binding.apply {
            with(previewSnapshot) {
                val request = ImageRequest.Builder(context)
                    .data(viewHolder.item.preview)
                    .target(this)
                // Keep the current image while the new preview loads
                viewHolder.binding.previewSnapshot.drawable?.let { request.placeholder(it) }
                Coil.imageLoader(context).enqueue(request.build())
            }
            // Whitespace-only names also hide the label. The other branch must set it visible
            // again because a reused row may have been hidden.
            if (viewHolder.item.name.isBlank()) {
                deviceName.isVisible = false
            } else {
                deviceName.isVisible = true
                deviceName.text = viewHolder.item.name
            }
        }
    }
}
