/*
 * Fills a complex-control row from the holder's current item on each bind. It sets the name, loads
 * the icon asynchronously with Coil, sets a state line and tints the icon.
 */
package com.valsavo.client.modules.entities_sorting.ui

import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.databinding.ItemDeviceSortingBinding
import com.valsavo.client.theme.getResDependsOnTheme

@Suppress("MagicNumber", "ComplexMethod")
internal class ComplexControlBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceComplexControl, ItemDeviceSortingBinding>,
) : (List<Any?>) -> Unit {
    override fun invoke(payloads: List<Any?>) {
        val binding = holder.binding

        binding.deviceName.text = holder.item.name

        val deviceIcon = binding.deviceIcon
        Coil.imageLoader(deviceIcon.context).enqueue(
            ImageRequest.Builder(deviceIcon.context)
                .data(holder.item.icon)
                .target(deviceIcon)
                .build(),
        )
        val stateView = binding.stateView

        // The order decides the text. Unavailability wins over activity, so an item that is both
        // unavailable and active shows the unavailable string. Active and inactive items use their
        // own subtitle and fall back to the shared default when that subtitle is null.
        stateView.text =
            when {
                holder.item.isUnavailable ->
                    holder.getString(com.valsavo.client.strings.R.string.unavailable)
                holder.item.isActive ->
                    holder.item.activeSubtitle ?: holder.getString(
                        ru.valsavo.shared.ui.R.string.device_states_details_active,
                    )
                else ->
                    holder.item.inactiveSubtitle ?: holder.getString(
                        ru.valsavo.shared.ui.R.string.device_states_details_inactive,
                    )
            }

        // Non-emoji icons get a tint, and emoji icons get their filter cleared, because a reused
        // view may still carry an earlier item's tint.
        if (!holder.item.isEmojiIcon) {
            binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
        } else {
            binding.deviceIcon.setColorFilter(null)
        }
        // This block runs after the previous one, so for non-emoji icons the tint that remains is
        // the theme attribute's resolved data.
        if (!holder.item.isEmojiIcon) {
            binding.deviceIcon.setColorFilter(
                getResDependsOnTheme(holder.context, ru.cloudpayments.sdk.R.attr.colorOnTertiary)
                    .data,
            )
        } else {
            binding.deviceIcon.colorFilter = null
        }
    }
}
