/*
 * Fills a detailed camera row from its holder's item. It binds everything when the payload list is
 * empty, or per change when the list carries collections of payload objects. The view mode splits
 * each bind: choose mode drives only the selector's selected state, and any other mode drives only
 * the status row. Previews load through Coil's shared image loader, so the picture can arrive
 * after this returns.
 */
package com.valsavo.client.modules.devices

import android.graphics.Bitmap
import androidx.core.view.isVisible
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.PreviewChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.StatusChangedPayload

internal class DeviceCameraDetailedUpdater(
    private val delegateHolder: AdapterDelegateViewBindingViewHolder<CameraUiDevice, DashboardCamDetailedViewBinding>,
    private val viewMode: DeviceViewMode
) : (List<Any>) -> Unit {

    override fun invoke(payloadsList: List<Any>) {
        val binding = delegateHolder.binding as DashboardCamDetailedViewBinding
        val holder = delegateHolder
        val mode = viewMode
        // List elements that are not collections are ignored, and so are payload types not listed
        // below.
        if (payloadsList.isNotEmpty()) payloadsList.forEach {
            if (it is kotlin.collections.Collection<*>) it.forEach { payload ->
                when (payload) {
                    is PreviewChangedPayload -> loadPreview(binding, holder.item.preview)
                    is NameChangedPayload -> {
                        // A blank name, including one of only spaces, hides both the name and the
                        // flow view, but the text is still set.
                        binding.flow.isVisible = holder.item.name.isNotBlank()
                        binding.deviceName.isVisible = holder.item.name.isNotBlank()
                        binding.deviceName.text = holder.item.name
                    }
                    is HiddenStateChangedPayload -> {
                        // Hidden and favorite changes only matter in choose mode, where the item's
                        // isChosenForMode result for this mode sets the selector.
                        if (mode.isChooseMode()) {
                            binding.selector.isSelected = holder.item.isChosenForMode(mode)
                        }
                    }
                    is FavoriteStateChangedPayload -> {
                        // Same rule as the hidden change; outside choose mode this payload does
                        // nothing.
                        if (mode.isChooseMode()) {
                            binding.selector.isSelected = holder.item.isChosenForMode(mode)
                        }
                    }
                    is StatusChangedPayload -> {
                        // The status row shows only outside choose mode and only when status
                        // equals false; any other value hides it.
                        if (!mode.isChooseMode()) {
                            binding.dividerDeviceState.isVisible = holder.item.status == false
                            binding.deviceStatus.isVisible = holder.item.status == false
                            // The text is set whether or not the row is visible.
                            binding.deviceStatus.text = holder.item.status.getCameraStatusText(holder.context)
                            // The branch follows the visibility set above: a shown row gets the
                            // status icon at the start with 18 px padding. A hidden row has the
                            // icon and padding cleared, so a reused view keeps no old icon.
                            if (binding.deviceStatus.isVisible) {
                                binding.deviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                                    holder.item.status.getCameraStatusIconRes(), 0, 0, 0
                                )
                                binding.deviceStatus.compoundDrawablePadding = 18
                            } else {
                                binding.deviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                binding.deviceStatus.compoundDrawablePadding = 0
                            }
                        }
                    }
                }
            }
        }
        else {
            // Full bind: every field this updater handles is set again from the current item.
            loadPreview(binding, holder.item.preview)
            binding.flow.isVisible = holder.item.name.isNotBlank()
            binding.deviceName.isVisible = holder.item.name.isNotBlank()
            binding.deviceName.text = holder.item.name

            // The selector is set only in choose mode and the status row only outside it, so
            // whichever is skipped keeps its previous state.
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            } else {
                binding.dividerDeviceState.isVisible = holder.item.status == false
                binding.deviceStatus.isVisible = holder.item.status == false

                binding.deviceStatus.text = holder.item.status.getCameraStatusText(holder.context)
                // Same icon and padding rule as the status payload branch.
                if (binding.deviceStatus.isVisible) {
                    binding.deviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                        holder.item.status.getCameraStatusIconRes(), 0, 0, 0
                    )
                    binding.deviceStatus.compoundDrawablePadding = 18
                } else {
                    binding.deviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.deviceStatus.compoundDrawablePadding = 0
                }
            }
        }
    }

    /**
     * Passes the preview bitmap, which may be null, as the request data with the preview image
     * view as target.
     */
    private fun loadPreview(binding: DashboardCamDetailedViewBinding, preview: Bitmap?) {
        val imageView = binding.previewSnapshot
        val loader: ImageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(preview)
            .target(imageView)
        // Keep the current snapshot on screen until the new one is loaded
        binding.previewSnapshot.drawable?.let { request.placeholder(it) }
        // Enqueue returns at once, and the image is set on the view when loading finishes.
        loader.enqueue(request.build())
    }

}
