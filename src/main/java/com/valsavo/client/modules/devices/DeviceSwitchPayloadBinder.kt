/*
 * Binds a device switch card in a list holder, either in full or only in part. With an empty
 * payload list it redraws every view of the card from the holder's current item under the given
 * view mode. Otherwise it walks each payload, treats it as a collection of change markers, and
 * refreshes only the views tied to each marker it recognises. Both paths read the item at call
 * time, so the item must already hold the new state when a payload arrives. Payloads that are not
 * collections, and markers that match no branch, are ignored.
 */
package com.valsavo.client.modules.devices

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.isGroupEditMode
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.databinding.ItemDeviceNewBinding
import com.valsavo.client.modules.devices_screen.main_screens.ClickLockChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.EnableChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.GroupStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.GroupedStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IconChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.PowerChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.SelectableStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.UnavailableInGroupStateChangedPayload
import com.valsavo.client.strings.R
import com.valsavo.client.utils.fadeScaleVisibility

/**
 * Holder and mode are fixed at construction, but the item is read from the holder on every call,
 * so the binder follows whatever item the holder currently shows.
 */
internal class DeviceSwitchPayloadBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceSwitch, ItemDeviceNewBinding>,
    private val mode: DeviceViewMode
) : (List<Any>) -> Unit {
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding
        // An empty list means a full bind, so every view is set and no state from a previously
        // shown item is left behind.
        if (payloadsList.isEmpty()) {
            binding.groupIcon.visibility = if (holder.item.isGroup) View.VISIBLE else View.GONE
            if (holder.item.isGroup) {
                binding.groupIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
            }
            // The icon shows when the device itself is unavailable or is unavailable within its
            // group; it is tinted only while visible.
            binding.unavailableIcon.visibility = if (holder.item.isUnavailable || holder.item.isUnavailableInGroup) View.VISIBLE else View.GONE
            if (holder.item.isUnavailable || holder.item.isUnavailableInGroup) {
                binding.unavailableIcon.setColorFilter(holder.item.getIconColor(holder.context))
            }
            binding.param.setTextColor(holder.item.getIconColor(holder.context))
            // The wattage shows only outside choose mode, for an enabled item whose power
            // truncates to a non-zero integer. For example, 12.7 becomes 12 and is shown, while
            // 0.4 becomes 0 and is hidden, as is null.
            binding.param.visibility = if (!mode.isChooseMode() && holder.item.isEnabled && holder.item.power != null && holder.item.power?.toInt() != 0) View.VISIBLE else View.GONE
            // The text is set even while hidden and falls back to 0 for null power, so 12.7 is
            // written as "12" followed by the localized watts label.
            binding.param.text = "${holder.item.power?.toInt() ?: 0} ${holder.getString(R.string.metric_watts)}"
            binding.cell.setCardBackgroundColor(holder.item.getBackgroundColorForContextMode(mode, holder.context))
            // Coil loads the icon asynchronously into deviceIcon, so the image may appear after
            // this method has returned.
            Coil.imageLoader(binding.deviceIcon.context)
                .enqueue(ImageRequest.Builder(binding.deviceIcon.context).data(holder.item.icon).target(binding.deviceIcon).build())
            // Emoji icons keep their own colours, so any tint is cleared; without this, a reused
            // view could keep the tint of an earlier item.
            if (!holder.item.isEmojiIcon) {
                binding.deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
            } else {
                binding.deviceIcon.colorFilter = null
            }
            binding.lockIcon.visibility = if (holder.item.isClickLocked) View.VISIBLE else View.GONE
            binding.lockIcon.setColorFilter(holder.item.getLockIconColor(holder.context))
            binding.deviceName.text = holder.item.name
            binding.deviceName.setTextColor(holder.item.getNameColorForContextMode(mode, holder.context))
            binding.stateView.setTextColor(holder.item.getSubtitleColorForContextMode(mode, holder.context))
            binding.stateView.text = holder.item.getStateViewTextForContextMode(mode, holder.context)
            // The selector is set only in choose modes; in other modes its selected state is left
            // unchanged.
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            }
            // In group edit mode, items that are neither grouped nor selectable are dimmed to 0.4
            // alpha. For example, an item that is not grouped but is selectable stays at 1.
            // Outside this mode, alpha is not touched.
            if (mode.isGroupEditMode()) {
                val processGroupableItems = holder.item.isGrouped || holder.item.isSelectable
                holder.itemView.alpha = if (processGroupableItems) 1f else 0.4f
                binding.deviceName.alpha = if (processGroupableItems) 1f else 0.4f
                binding.deviceIcon.alpha = if (processGroupableItems) 1f else 0.4f
                binding.selector.alpha = if (processGroupableItems) 1f else 0.4f
            }
            // Ends the full bind; the loop below is only for a non-empty list.
            return
        }
        // Each marker in a collection is applied in order, and a repeated marker simply reapplies
        // the same values.
        payloadsList.forEach { payload ->
            (payload as? Collection<*>)?.forEach { part ->
                when (part) {
                    is GroupedStateChangedPayload -> {
                        // A grouping change mirrors isGrouped in the selector and recomputes
                        // dimming, but only in group edit mode.
                        if (mode.isGroupEditMode()) {
                            binding.selector.isSelected = holder.item.isGrouped
                            val processGroupableItems = holder.item.isGrouped || holder.item.isSelectable

                            holder.itemView.alpha = if (processGroupableItems) 1f else 0.4f
                            binding.deviceName.alpha = if (processGroupableItems) 1f else 0.4f
                            binding.deviceIcon.alpha = if (processGroupableItems) 1f else 0.4f
                            binding.selector.alpha = if (processGroupableItems) 1f else 0.4f
                        }
                    }
                    is SelectableStateChangedPayload -> {
                        // A selectable change recomputes dimming only and leaves the selector as
                        // it is.
                        if (mode.isGroupEditMode()) {
                            val processGroupableItems = holder.item.isGrouped || holder.item.isSelectable
                            holder.itemView.alpha = if (processGroupableItems) 1f else 0.4f
                            binding.deviceName.alpha = if (processGroupableItems) 1f else 0.4f
                            binding.deviceIcon.alpha = if (processGroupableItems) 1f else 0.4f
                            binding.selector.alpha = if (processGroupableItems) 1f else 0.4f
                        }
                    }
                    is UnavailableInGroupStateChangedPayload -> {
                        // Uses the same visibility rule as the full bind, and also re-reads the
                        // state text.
                        binding.unavailableIcon.visibility = if (holder.item.isUnavailable || holder.item.isUnavailableInGroup) View.VISIBLE else View.GONE
                        if (holder.item.isUnavailable || holder.item.isUnavailableInGroup) {
                            binding.unavailableIcon.setColorFilter(holder.item.getIconColor(holder.context))
                        }
                        binding.stateView.text = holder.item.getStateViewTextForContextMode(mode, holder.context)
                    }
                    is PowerChangedPayload -> {
                        // Uses the same rule as the full bind: not in choose mode, enabled, and
                        // power truncating to non-zero.
                        val checkVisibility = !mode.isChooseMode() && holder.item.isEnabled && holder.item.power != null && holder.item.power?.toInt() != 0
                        // fadeScaleVisibility runs only when the wanted visibility differs from
                        // the current one. For example, a card showing 5 W that receives power 0
                        // wants hidden while it is visible, so the call runs. A change from 5 W to
                        // 7 W makes no call.
                        if (checkVisibility != (binding.param.visibility == View.VISIBLE)) {
                            binding.param.fadeScaleVisibility(onComplete = EmptyAction)
                        }
                        // The text is refreshed even when the label stays hidden, so it is already
                        // correct if it appears later.
                        binding.param.text = "${holder.item.power?.toInt() ?: 0} ${holder.getString(R.string.metric_watts)}"
                    }
                    is GroupStateChangedPayload -> {
                        // Only visibility and tint change here; this branch uses getIconColor, not
                        // the mode-aware colour.
                        binding.groupIcon.visibility = if (holder.item.isGroup) View.VISIBLE else View.GONE
                        if (holder.item.isGroup) {
                            binding.groupIcon.setColorFilter(holder.item.getIconColor(holder.context))
                        }
                    }
                    is IconChangedPayload -> {
                        // Reloads the icon and applies the same emoji rule as the full bind.
                        Coil.imageLoader(binding.deviceIcon.context)
                            .enqueue(ImageRequest.Builder(binding.deviceIcon.context).data(holder.item.icon).target(binding.deviceIcon).build())
                        if (!holder.item.isEmojiIcon) {
                            binding.deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
                        } else {
                            binding.deviceIcon.colorFilter = null
                        }
                    }
                    is NameChangedPayload -> {
                        binding.deviceName.text = holder.item.name
                    }
                    is HiddenStateChangedPayload -> {
                        // The hidden flag drives the selector only in VISIBILITY_EDIT mode; in any
                        // other mode this marker has no effect.
                        if (mode == DeviceViewMode.VISIBILITY_EDIT) {
                            binding.selector.isSelected = holder.item.isHidden
                        }
                    }
                    is FavoriteStateChangedPayload -> {
                        // The favourite flag drives the selector only in FAVORITE_EDIT mode.
                        if (mode == DeviceViewMode.FAVORITE_EDIT) {
                            binding.selector.isSelected = holder.item.isFavorite
                        }
                    }
                    is EnableChangedPayload -> {
                        // Recolours the name, icon (emoji icons are left untouched), subtitle,
                        // wattage, card, group and lock icons, and refreshes the state text. The
                        // wattage visibility is not re-evaluated here.
                        binding.deviceName.setTextColor(holder.item.getNameColorForContextMode(mode, holder.context))
                        if (!holder.item.isEmojiIcon) {
                            binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
                        }
                        binding.stateView.setTextColor(holder.item.getSubtitleColorForContextMode(mode, holder.context))
                        binding.param.setTextColor(holder.item.getIconColor(holder.context))
                        binding.cell.setCardBackgroundColor(holder.item.getBackgroundColor(holder.context))
                        binding.groupIcon.setColorFilter(holder.item.getIconColor(holder.context))
                        binding.lockIcon.setColorFilter(holder.item.getLockIconColor(holder.context))
                        binding.stateView.text = holder.item.getStateViewTextForContextMode(mode, holder.context)
                    }
                    is ClickLockChangedPayload -> {
                        // Updates lock visibility and tint together, the same as the full bind.
                        binding.lockIcon.visibility = if (holder.item.isClickLocked) View.VISIBLE else View.GONE
                        binding.lockIcon.setColorFilter(holder.item.getLockIconColor(holder.context))
                    }
                }
            }
        }
    }
}
