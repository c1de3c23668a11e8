/*
 * Fills a non-controllable device row on each call, ignoring payloads: name, Coil-loaded icon, a
 * subtitle chosen by state, bold text for alarms and a theme tint. The subtitle is set before the
 * name's line limit, because that limit depends on whether the subtitle ended up empty.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.graphics.Typeface
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.databinding.ItemDeviceSortingBinding
import com.valsavo.client.strings.R
import com.valsavo.client.theme.getResDependsOnTheme

internal class DeviceNonControllableItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceNonControllable, ItemDeviceSortingBinding>,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            deviceName.text = holder.item.name

            Coil.imageLoader(deviceIcon.context).enqueue(
                ImageRequest.Builder(deviceIcon.context)
                    .data(holder.item.icon)
                    .target(deviceIcon)
                    .build()
            )

            // Bold is used only for an alarm on a reachable device, so an unavailable alarmed
            // device shows plain text.
            val isAlarmed = holder.item.isAlarmed && !holder.item.isUnavailable
            // Creating from the current typeface with NORMAL removes bold left from an earlier
            // bind, and the style argument then adds bold back if needed.
            stateView.setTypeface(
                Typeface.create(stateView.typeface, Typeface.NORMAL),
                if (isAlarmed) Typeface.BOLD else Typeface.NORMAL
            )
            stateView.text = if (holder.item.isUnavailable) {
                holder.getString(R.string.unavailable)
            } else if (holder.item.isAlarmed) {
                // The fallback order is alarmedSubtitle, then activeSubtitle, then the disabled
                // label. For example, an alarmed device with both subtitles null shows the
                // disabled string.
                holder.item.alarmedSubtitle ?: holder.item.activeSubtitle
                ?: holder.getString(R.string.state_disabled)
            } else if (holder.item.isActive) {
                holder.item.activeSubtitle ?: holder.getString(R.string.state_enabled)
            } else {
                holder.item.inactiveSubtitle
            }

            // The tint comes from the theme's colorOnTertiary attribute, not from the item, so
            // every non-emoji icon here gets the same color.
            if (!holder.item.isEmojiIcon) {
                deviceIcon.setColorFilter(
                    getResDependsOnTheme(holder.context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data
                )
            } else {
                deviceIcon.colorFilter = null
            }

            // Without a subtitle the name may take one more line
            deviceName.maxLines = if (stateView.text.isEmpty()) 3 else 2
        }
    }
}
