/*
 * Fills a camera row from its holder's current item each time it is invoked. The preview is loaded
 * asynchronously into the snapshot view through Coil's shared image loader, and the name label is
 * shown or hidden depending on the name.
 */
package com.valsavo.client.modules.entities_sorting.ui

import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.databinding.ItemCamDetailedViewSortingBinding

internal class CameraDetailedBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<CameraUiDevice, ItemCamDetailedViewSortingBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val binding = holder.binding
        val previewSnapshot = binding.previewSnapshot

        val model = holder.item.preview
        val imageLoader = Coil.imageLoader(previewSnapshot.context)
        val requestBuilder = ImageRequest.Builder(previewSnapshot.context)
            .data(model)
            .target(previewSnapshot)

        // Keep the current snapshot visible while the new one loads
        binding.previewSnapshot.drawable?.let { requestBuilder.placeholder(it) }
        imageLoader.enqueue(requestBuilder.build())

        // Both branches set visibility because holders are reused, so a row that hid a blank name
        // must show the label again for a named item.
        if (holder.item.name.isBlank()) {
            binding.deviceName.isVisible = false
        } else {
            binding.deviceName.isVisible = true
            binding.deviceName.text = holder.item.name
        }
    }
}
