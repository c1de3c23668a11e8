/*
 * Applies adapter payloads to a detailed intercom item view. An empty payload list means a full
 * bind that sets the preview, selector, name and doorbell button. A non-empty list is flattened,
 * and each recognized payload refreshes only its own part of the view from holder.item. The item
 * must therefore already hold the new values when this runs. Unknown payload objects are ignored.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.isNoChooseMode
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.PreviewChangedPayload
import coil.load

internal class YooseeIntercomPayloadsHandler(
    private val holder: AdapterDelegateViewBindingViewHolder<YooseeCamIntercom, DashboardCamDetailedViewBinding>,
    private val mode: DeviceViewMode
) : (List<Any>) -> Unit {
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding
        // A non-empty list is a partial update. For example, [[NameChangedPayload]] rewrites only
        // the name views and leaves the preview and doorbell button alone.
        if (payloadsList.isNotEmpty()) {
            // Only payloads that arrive as collections are handled
            val payloads = payloadsList.flatMap { payload ->
                if (payload is Collection<*>) payload else emptyList()
            }

            // A bare NameChangedPayload that is not wrapped in a collection updates nothing.
            // Duplicate payloads simply repeat the same update.
            payloads.forEach { value ->
                when (value) {
                    is NameChangedPayload -> {
                        // A blank name hides both the flow and the name view. For example, a name
                        // of "  " hides them even though the text is still set.
                        binding.flow.isVisible = holder.item.name.isNotBlank()
                        binding.deviceName.isVisible = holder.item.name.isNotBlank()
                        binding.deviceName.text = holder.item.name
                    }

                    is HiddenStateChangedPayload -> {
                        // Hidden and favorite changes both re-read the chosen state for the mode.
                        // Outside choose mode the selector is left as it is.
                        if (mode.isChooseMode()) {
                            binding.selector.isSelected = holder.item.isChosenForMode(mode)
                        }
                    }

                    is FavoriteStateChangedPayload -> {
                        if (mode.isChooseMode()) {
                            binding.selector.isSelected = holder.item.isChosenForMode(mode)
                        }
                    }

                    is PreviewChangedPayload -> {
                        // The current drawable serves as the placeholder, so the old preview stays
                        // shown while the new one loads. If there is no drawable yet, no
                        // placeholder is set.
                        binding.previewSnapshot.load(holder.item.preview) {
                            binding.previewSnapshot.drawable?.let { placeholder(it) }
                        }
                    }
                }
            }

        } else {
            binding.previewSnapshot.load(holder.item.preview) {
                binding.previewSnapshot.drawable?.let { placeholder(it) }
            }
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            }
            binding.flow.isVisible = holder.item.name.isNotBlank()
            binding.deviceName.isVisible = holder.item.name.isNotBlank()
            binding.deviceName.text = holder.item.name
            // The open-door button shows only for model "RV-3430" outside choose mode. It is set
            // only on full binds, since no payload touches it.
            binding.doorbellOpen.isVisible =
                holder.item.model == "RV-3430" && mode.isNoChooseMode()
        }
    }
}
