/*
 * Fills a meter row in the sorting list from the holder's item on each call, ignoring payloads:
 * name, Coil-loaded icon, a subtitle, an optional low-battery mark and item colors. Each view
 * property is set in both branches of its condition, so a recycled row keeps nothing from its
 * previous item.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.databinding.ItemDeviceMeterSortingBinding
import com.valsavo.client.strings.R

internal class DeviceMeterItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceMeter, ItemDeviceMeterSortingBinding>,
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

            // Unavailable overrides the subtitle; otherwise inactiveSubtitle is shown as given,
            // whatever the meter's state.
            stateView.text = if (holder.item.isUnavailable) {
                holder.getString(R.string.unavailable)
            } else {
                holder.item.inactiveSubtitle
            }
            // Meters of these types do not show the low battery mark
            if (holder.item.isLowBattery &&
                !DeviceType.isTypeOf(
                    holder.item.deviceType,
                    listOf(DeviceType.MeterWater, DeviceType.MeterHeat, DeviceType.MeterElectro)
                )
            ) {
                // The mark takes the same icon color as deviceIcon.
                lowCharge.visibility = View.VISIBLE
                lowCharge.setColorFilter(holder.item.getIconColor(holder.context))
            } else {
                // GONE, not INVISIBLE, so the hidden mark takes no space in the row.
                lowCharge.visibility = View.GONE
            }
            deviceName.setTextColor(holder.item.getNameColor(holder.context))
            // Emoji icons keep their own colors; others are tinted with the item's icon color.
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
