/*
 * Fills a complex-control tile from the holder's UIDeviceComplexControl each time the adapter
 * invokes it with a payload list. The name, icon, state text and unavailable marker are set first.
 * Colors then come from the item's own color getters for the holder's context. A debounced click
 * handler built from the mode, holder and click callback is attached to the cell. In selection
 * mode a selector is shown and the colors are overwritten with theme not-active attributes;
 * otherwise the selector is hidden and a long click reports the item.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.getThemeAttribute
import com.valsavo.client.utils.setOnDebouncedClickListener

/**
 * Binds the complex-control tile.
 */
class DeviceComplexControlBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceComplexControl>,
    private val mode: DeviceViewMode,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
    private val onItemLongClick: (UIListItem, View) -> Unit,
) : (List<@JvmWildcard Any>) -> Unit {
    /**
     * The payload list is ignored, so every call rebinds the whole tile from holder.item.
     */
    override fun invoke(item: List<Any>) = holder.bind()

    private fun AdapterDelegateLayoutContainerViewHolder<UIDeviceComplexControl>.bind() {
        containerView.findViewById<MaterialTextView>(R.id.deviceName).text = item.name
        containerView.findViewById<ImageView>(R.id.deviceIcon).setImageResource(item.icon)
        containerView.findViewById<MaterialTextView>(R.id.stateView).text =
            when {
                item.isUnavailable -> getString(R.string.unavailable)
                item.isActive -> item.enabledSubtitle ?: getString(R.string.turned_on)
                else -> item.disabledSubtitle ?: getString(R.string.turned_off)
            }
        // Leaves the group icon GONE whatever visibility the view had on entry.
        if (containerView.findViewById<ImageView>(R.id.groupIcon).visibility == View.VISIBLE) {
            containerView.findViewById<ImageView>(R.id.groupIcon).visibility = View.GONE
        }
        // The unavailable marker is tinted with the icon color here, but selection mode hides it
        // again further down.
        if (item.isUnavailable) {
            containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.unavailableIcon).setColorFilter(item.getIconColor(context))
        } else {
            containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility = View.GONE
        }

        containerView.findViewById<MaterialTextView>(R.id.deviceName).setTextColor(item.getNameColor(context))
        // Only disabled items get an icon tint. Clearing the filter for enabled items drops any
        // tint left on this view from an earlier bind.
        if (!item.isEnabled) {
            containerView
                .findViewById<ImageView>(R.id.deviceIcon)
                .setColorFilter(item.getIconColor(context))
        } else {
            containerView.findViewById<ImageView>(R.id.deviceIcon).colorFilter = null
        }
        containerView
            .findViewById<MaterialTextView>(R.id.stateView)
            .setTextColor(item.getStateColor(context))
        containerView
            .findViewById<MaterialCardView>(R.id.cell)
            .setCardBackgroundColor(item.getTileBackgroundColor(context))
        containerView.findViewById<View>(R.id.cell).setOnDebouncedClickListener(onClick = DeviceComplexControlClickListener(mode = mode, holder = this, onItemClick = onItemClick))

        // Selection mode hides the low-charge, unavailable and param views and overrides every
        // color set above with theme not-active attributes.
        if (mode.isSelectionMode()) {
            containerView.findViewById<View>(R.id.selector).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.lowCharge).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.param).visibility = View.GONE
            // The selector mirrors the flag that matches the mode. For example, FAVORITE_EDIT
            // shows it selected exactly when isFavorite is true, and any other selection mode
            // gives false.
            containerView.findViewById<View>(R.id.selector).isSelected = when (mode) {
                DeviceViewMode.GROUP_EDIT -> (item.isGrouped)
                DeviceViewMode.VISIBILITY_EDIT -> (item.isHidden)
                DeviceViewMode.FAVORITE_EDIT -> (item.isFavorite)
                else -> false
            }
            containerView.findViewById<MaterialTextView>(R.id.deviceName)
                .setTextColor(context.getThemeAttribute(R.attr.tileNameNotActiveColor).data)
            // Enabled items keep the null filter set above, so only disabled icons get the
            // not-active tint.
            if (!item.isEnabled) {
                containerView
                    .findViewById<ImageView>(R.id.deviceIcon)
                    .setColorFilter(context.getThemeAttribute(R.attr.tileIconNotActiveColor).data)
            }
            containerView
                .findViewById<MaterialTextView>(R.id.stateView)
                .setTextColor(context.getThemeAttribute(R.attr.tileStateNotActiveColor).data)
            containerView
                .findViewById<MaterialCardView>(R.id.cell)
                .setCardBackgroundColor(context.getThemeAttribute(R.attr.tileBgNotActiveColor).data)
        } else {
            containerView.findViewById<View>(R.id.selector).visibility = View.GONE
            // The long-click listener is attached only in this branch.
            containerView
                .findViewById<MaterialCardView>(R.id.cell)
                .setOnLongClickListener {
                    // Reports the whole item view and consumes the event.
                    onItemLongClick.invoke(item, itemView)
                    true
                }
        }
    }
}
