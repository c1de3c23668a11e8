/*
 * Fills a switch device row on each call, ignoring payloads: name, Coil-loaded icon, an on/off
 * subtitle that may include power, a group marker and a theme tint on the icon. Each view property
 * is set in both branches of its condition, so recycled rows are fully reset.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.databinding.ItemDeviceSortingBinding
import com.valsavo.client.strings.R
import com.valsavo.client.theme.getResDependsOnTheme

internal class DeviceSwitchItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceSwitch, ItemDeviceSortingBinding>,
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

            stateView.text = if (holder.item.isUnavailable) {
                holder.getString(R.string.unavailable)
            } else if (holder.item.isEnabled) {
                // For example, an enabled switch with power set shows the enabled label, a comma
                // and the power's string form; with power null it shows only the label.
                buildString {
                    append(holder.getString(R.string.state_enabled))
                    if (holder.item.power != null) {
                        append(", ").append(holder.item.power)
                    }
                }
            } else {
                holder.getString(R.string.state_disabled)
            }

            // The group marker is tinted with the item's icon color, while deviceIcon below uses
            // the theme color.
            if (holder.item.isGroup) {
                groupIcon.visibility = View.VISIBLE
                groupIcon.setColorFilter(holder.item.getIconColor(holder.context))
            } else {
                groupIcon.visibility = View.GONE
            }

            // Emoji icons keep their own colors; other icons all get the theme's colorOnTertiary.
            if (!holder.item.isEmojiIcon) {
                deviceIcon.setColorFilter(
                    getResDependsOnTheme(holder.context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data
                )
            } else {
                deviceIcon.colorFilter = null
            }
        }
    }
}
