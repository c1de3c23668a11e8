/*
 * Handles a tap on a switch tile. In selection mode it flips the selector's selected state. In
 * toggle mode it flips the item's isActive in place and recolors the tile, so the change shows
 * before any list update. Every tap ends by passing the holder's item and the new selection state
 * to onItemClick.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.DeviceListViewModel
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem

internal class DeviceSwitchClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceSwitch>,
    private val onItemClick: (UIListItem, Boolean) -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {

        // The flipped state is what gets reported. For example, a selector that was unselected
        // becomes selected and true is passed on. Outside selection mode the value is always
        // false.
        val waitingSelected = if (mode.isSelectionMode()) {
            holder.containerView.selector.isSelected = !holder.containerView.selector.isSelected
            holder.containerView.selector.isSelected
        } else {
            false
        }

        val item = holder.item
        val context = holder.context

        // Unavailable items are not toggled, but the tap is still reported below.
        if (!item.isUnavailable && mode.isToggleMode()) {
            item.isActive = !item.isActive
            view.deviceName.setTextColor(item.nameColor(context))
            if (!item.isEmojiIcon) {
                view.deviceIcon.setColorFilter(item.iconColor(context))
            }
            view.stateView.setTextColor(item.stateColor(context))
            view.paramSwitch.setTextColor(item.iconColor(context))
            view.cell.setCardBackgroundColor(item.backgroundColor(context))
            view.groupIcon.setColorFilter(item.iconColor(context))
            // The state text is rebuilt to match the flipped isActive value.
            view.stateView.text = when {
                item.isUnavailable -> holder.getString(R.string.unavailable)
                item.isActive -> {
                    var text = holder.getString(R.string.turned_on)
                    holder.containerView.power?.let {
                        text += ", $it"
                    }
                    text
                }
                else -> holder.getString(R.string.turned_off)
            }
            // Hold back list updates briefly after the local toggle
            DeviceListViewModel.pauseUpdates(600L)
        }
        // This runs after the local toggle, so the callback sees the item's updated isActive.
        onItemClick.invoke(holder.item, waitingSelected)
    }
}

// Child view lookups in the switch tile layout.
private val View.deviceName: MaterialTextView get() = findViewById(R.id.deviceName)
private val View.deviceIcon: ImageView get() = findViewById(R.id.deviceIcon)
private val View.stateView: MaterialTextView get() = findViewById(R.id.stateView)
private val View.paramSwitch: TextView get() = findViewById(R.id.paramSwitch)
private val View.cell: MaterialCardView get() = findViewById(R.id.cell)
private val View.groupIcon: ImageView get() = findViewById(R.id.groupIcon)
private val View.selector: View get() = findViewById(R.id.selector)
/**
 * The type is nullable because findViewById returns null when the layout has no power view.
 */
private val View.power: View? get() = findViewById(R.id.power)
