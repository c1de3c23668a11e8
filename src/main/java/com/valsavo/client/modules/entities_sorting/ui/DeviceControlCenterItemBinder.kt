/*
 * Fills a control-center device row in the sorting list from the holder's current item: its name,
 * an icon loaded through Coil, a state label and item-supplied colors. The binder wraps one view
 * holder and takes payloads, which it ignores, so every call rebinds all views.
 */
package com.valsavo.client.modules.entities_sorting.ui

import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.databinding.ItemDeviceSortingBinding
import com.valsavo.client.strings.R

internal class DeviceControlCenterItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceControlCenter, ItemDeviceSortingBinding>,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            deviceName.text = holder.item.name

            // The request is only enqueued, so the icon appears when Coil finishes loading, after
            // this method has returned.
            Coil.imageLoader(deviceIcon.context).enqueue(
                ImageRequest.Builder(deviceIcon.context)
                    .data(holder.item.icon)
                    .target(deviceIcon)
                    .build()
            )

            // Local is checked first, so a device that is both local and unavailable shows the
            // local label.
            if (holder.item.isLocal) {
                stateView.text = holder.getString(R.string.connection_state_local)
            } else if (holder.item.isUnavailable) {
                stateView.text = holder.getString(R.string.unavailable)
            } else {
                stateView.text = holder.getString(R.string.connection_state_remote)
            }
            deviceName.setTextColor(holder.item.getNameColor(holder.context))
            // Emoji icons keep their own colors, so the tint is cleared; this also resets a
            // recycled view that still holds a tint from a non-emoji item.
            if (!holder.item.isEmojiIcon) {
                deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
            } else {
                deviceIcon.colorFilter = null
            }
            stateView.setTextColor(holder.item.getSubtitleColor(holder.context))
            cell.setCardBackgroundColor(holder.item.getBackgroundColor(holder.context))
        }
    }
}
