/*
 * Fills a complex-switch row from the holder's current item on each bind. It sets the name, loads
 * the icon asynchronously with Coil, sets a state line and applies a theme tint.
 */
package com.valsavo.client.modules.entities_sorting.ui

import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.databinding.ItemDeviceSortingBinding
import com.valsavo.client.theme.getResDependsOnTheme

@Suppress("MagicNumber")
internal class ComplexSwitchBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceComplexSwitch, ItemDeviceSortingBinding>,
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

        // Unavailability is checked first and wins over enabled. Enabled items show their
        // subtitle, or the shared active string when that subtitle is null. Disabled items always
        // show the shared inactive string.
        stateView.text =
            when {
                holder.item.isUnavailable ->
                    holder.getString(com.valsavo.client.strings.R.string.unavailable)
                holder.item.isEnabled ->
                    holder.item.enabledSubtitle ?: holder.getString(
                        ru.valsavo.shared.ui.R.string.device_states_details_active,
                    )

                else -> holder.getString(ru.valsavo.shared.ui.R.string.device_states_details_inactive)
            }

        // Non-emoji icons are tinted with the theme attribute's resolved data. Emoji icons have
        // the filter cleared, so a reused view drops an earlier tint.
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
