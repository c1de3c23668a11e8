package com.valsavo.client.modules.entities_sorting.ui

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.entities_sorting.domain.getDeviceMode

internal class UIListItemDiffCallback : DiffUtil.ItemCallback<UIListItem>() {
    /**
     * Item identity includes position and mode, so an item whose position changes counts as
     * removed plus inserted, not moved. Contents compare the whole item, so changed displayed
     * data triggers a rebind.
     */
    override fun areItemsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
        return if (oldItem::class.java != newItem::class.java) {
            false
        } else {
            oldItem.naturalId == newItem.naturalId && oldItem.getDeviceMode() == newItem.getDeviceMode() && oldItem.position == newItem.position
        }
    }

    override fun areContentsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
        return if (oldItem::class.java != newItem::class.java) {
            false
        } else {
            oldItem == newItem
        }
    }
}
