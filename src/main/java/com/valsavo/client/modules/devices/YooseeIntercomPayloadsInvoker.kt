/*
 * Binds an intercom camera item to its grid cell and serves as the bind callback of an adapter
 * delegate. With no payloads it does a full bind: the preview, the selector state, the name and
 * the door-open button. With payloads it refreshes only the views that each payload type affects.
 * The view mode decides whether the selector state is applied and whether the door-open button can
 * appear.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isGone
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.isNoChooseMode
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.PreviewChangedPayload

/**
 * Привязка данных домофона Yoosee к ячейке сетки с учётом payload'ов
 *
 * @see [AdapterDelegateViewBindingViewHolder]
 */
internal class YooseeIntercomPayloadsInvoker(
    private val holder: AdapterDelegateViewBindingViewHolder<YooseeCamIntercom, DashboardCamDetailedGridViewBinding>,
    private val mode: DeviceViewMode
) : (List<Any>) -> Unit {
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding
        if (payloadsList.isNotEmpty()) {
            // Each element is expected to be a collection of payload objects. Elements that are
            // not collections are skipped, and payload types not matched below change nothing.
            payloadsList.forEach { payloads ->
                if (payloads is Collection<*>) {
                    payloads.forEach {
                        when (it) {
                            is NameChangedPayload -> {
                                // A blank name hides both the flow group and the label. For
                                // example, "  " hides them, while "Door" shows them.
                                binding.flow.isGone = holder.item.name.isBlank()
                                binding.deviceName.isGone = holder.item.name.isBlank()
                                binding.deviceName.text = holder.item.name
                            }

                            is HiddenStateChangedPayload -> {
                                // A hidden or favorite change only matters in choose mode, where
                                // the selector is shown. isChosenForMode picks which state counts
                                // for the current mode.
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
                                // The current drawable is used as the placeholder, so the old
                                // preview stays on screen while the new one loads. If no drawable
                                // is set yet, no placeholder is used.
                                binding.previewSnapshot.load(holder.item.preview) {
                                    binding.previewSnapshot.drawable?.let { drawable -> placeholder(drawable) }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The full bind starts with the preview, using the same placeholder rule as the
            // payload path.
            binding.previewSnapshot.load(holder.item.preview) {
                binding.previewSnapshot.drawable?.let { drawable -> placeholder(drawable) }
            }
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            }
            binding.flow.isGone = holder.item.name.isBlank()
            binding.deviceName.isGone = holder.item.name.isBlank()
            binding.deviceName.text = holder.item.name
            // The door-open button shows only when the model equals "RV-3430" and isNoChooseMode
            // is true; any other model or mode hides it.
            binding.doorbellOpen.isGone = holder.item.model != "RV-3430" || !mode.isNoChooseMode()
        }
    }
}
