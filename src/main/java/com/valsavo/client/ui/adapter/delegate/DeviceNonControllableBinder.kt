/*
 * Binds a UIDeviceNonControllable to a device tile each time the adapter delegate calls it, and
 * ignores the payload list. It first sets text, icons and colors from the item. In selection mode
 * it then overwrites those colors with the theme's not-active colors, hides the indicators and
 * shows the selector. Taps go to a DeviceNonControllableClickHandler built from the same mode and
 * holder, and long presses go straight to onItemLongClick. Every child view comes from the private
 * View properties at the end, which run findViewById on each access.
 */
package com.valsavo.client.ui.adapter.delegate

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.getThemeAttr
import com.valsavo.client.utils.setOnClickListenerWithDelay

internal class DeviceNonControllableBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceNonControllable>,
    private val mode: DeviceViewMode,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
    private val onItemLongClick: (UIListItem, View) -> Unit
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        val viewBinding = holder.containerView
        val item = holder.item
        val context = holder.context
        viewBinding.deviceName.text = item.name
        viewBinding.deviceIcon.setImageResource(item.icon)
        // The first matching case wins, in this order: unavailable, alarmed, active, then
        // inactiveSubtitle. For example, an item that is both unavailable and alarmed shows the
        // unavailable string. An alarmed item with no alarmedSubtitle falls back to
        // activeSubtitle, then to the turned-off string.
        viewBinding.stateView.text = when {
            item.isUnavailable -> holder.getString(R.string.unavailable)
            item.isAlarmed -> item.alarmedSubtitle ?: item.activeSubtitle ?: holder.getString(R.string.turned_off)
            item.isActive -> item.activeSubtitle ?: holder.getString(R.string.turned_on)
            else -> item.inactiveSubtitle
        }
        // Both typefaces are set explicitly because a recycled view would otherwise keep a bold
        // style left by an earlier alarmed item.
        viewBinding.stateView.setTypeface(null, if (item.isAlarmed) Typeface.BOLD else Typeface.NORMAL)

        // This tile type never shows the group icon.
        viewBinding.groupIcon.apply {
            if (this.isVisible) {
                this.isVisible = false
            }
        }

        // Each indicator sets its visibility in both branches so that a reused view never keeps an
        // icon from the item it showed before.
        viewBinding.unavailableIcon.apply {
            if (item.isUnavailable) {
                isVisible = true
                setColorFilter(item.iconColor(context))
            } else {
                this.isVisible = false
            }
        }

        viewBinding.lowCharge.apply {
            if (item.isLowBattery) {
                isVisible = true
                setColorFilter(item.iconColor(context))
            } else {
                this.isVisible = false
            }
        }

        // The extra text shows only when it exists and the list is not in selection mode.
        viewBinding.param.apply {
            if (item.additionText == null || mode.isSelectionMode()) {
                this.isVisible = false
            } else {
                isVisible = true
                text = item.additionText
                setTextColor(item.iconColor(context))
            }
        }

        viewBinding.deviceName.setTextColor(item.nameColor(context))
        viewBinding.deviceIcon.apply {
            // Emoji icons have the tint cleared so they keep their own colors even in a view that
            // was tinted for an earlier item.
            if (!item.isEmojiIcon) {
                setColorFilter(item.iconColor(context))
            } else {
                setColorFilter(null)
            }
        }
        viewBinding.stateView.setTextColor(item.stateColor(context))

        viewBinding.cell.apply {
            setCardBackgroundColor(item.backgroundColor(context))
            // Listeners are set again on every bind and replace the ones left from the previous
            // item.
            setOnClickListenerWithDelay(
                listener = DeviceNonControllableClickHandler(
                    mode = mode,
                    holder = holder,
                    onItemClick = onItemClick
                )
            )
            setOnLongClickListener {
                // This reads holder.item when the press happens, so it reports the item bound at
                // that moment.
                onItemLongClick(holder.item, holder.itemView)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }

        // This block must run after the normal coloring above, because it overrides those colors.
        // If it ran first, the item's own colors would win.
        if (mode.isSelectionMode()) {
            viewBinding.selector.isVisible = true
            viewBinding.lowCharge.isVisible = false
            viewBinding.unavailableIcon.isVisible = false
            viewBinding.param.isVisible = false
            viewBinding.deviceName.setTextColor(
                context.getThemeAttr(R.attr.tileNameNotActiveColor).data
            )
            // Emoji icons keep the null filter set above.
            if (!item.isEmojiIcon) {
                viewBinding.deviceIcon.setColorFilter(
                    context.getThemeAttr(R.attr.tileIconNotActiveColor).data,
                )
            }
            viewBinding.stateView.setTextColor(
                context.getThemeAttr(R.attr.tileStateNotActiveColor).data
            )
            viewBinding.cell.setCardBackgroundColor(
                context.getThemeAttr(R.attr.tileBgNotActiveColor).data
            )

            // The selector reflects the flag that belongs to the current edit mode. Any other
            // selection mode leaves it unselected.
            viewBinding.selector.isSelected = when (mode) {
                DeviceViewMode.GROUP_EDIT -> item.isGrouped
                DeviceViewMode.VISIBILITY_EDIT -> item.isHidden
                DeviceViewMode.FAVORITE_EDIT-> item.isFavorite
                else -> false
            }
        } else {
            viewBinding.selector.isVisible = false
        }

        // An empty state line gives the name a third line, for example when the inactive subtitle
        // is empty.
        if (viewBinding.stateView.text.isEmpty()) {
            viewBinding.deviceName.maxLines = 3
        } else {
            viewBinding.deviceName.maxLines = 2
        }
    }

}

// Child view lookups in the device tile layout.
private val View.deviceName: MaterialTextView get() = findViewById(R.id.deviceName)
private val View.deviceIcon: ImageView get() = findViewById(R.id.deviceIcon)
private val View.stateView: MaterialTextView get() = findViewById(R.id.stateView)
private val View.groupIcon: ImageView get() = findViewById(R.id.groupIcon)
private val View.unavailableIcon: ImageView get() = findViewById(R.id.unavailableIcon)
private val View.lowCharge: ImageView get() = findViewById(R.id.lowCharge)
private val View.param: TextView get() = findViewById(R.id.param)
private val View.cell: MaterialCardView get() = findViewById(R.id.cell)
private val View.selector: View get() = findViewById(R.id.selector)
