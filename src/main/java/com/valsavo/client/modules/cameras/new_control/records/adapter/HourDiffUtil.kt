/*
 * Tells DiffUtil how to compare Hour lists: rows are the same item when class and hour text match,
 * and unchanged only when the checked and available flags also match.
 */
package com.valsavo.client.modules.cameras.new_control.records.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.modules.cameras.new_control.records.model.Hour

class HourDiffUtil : DiffUtil.ItemCallback<Hour>() {

    override fun areItemsTheSame(oldItem: Hour, newItem: Hour): Boolean {
        if (!(oldItem::class == newItem::class)) return false
        return oldItem.hour == newItem.hour
    }

    override fun areContentsTheSame(oldItem: Hour, newItem: Hour): Boolean {
        if (!(oldItem::class == newItem::class)) return false
        val identifiersEqual = oldItem.hour == newItem.hour
        val chekedEqual = oldItem.isChecked == newItem.isChecked
        // If either flag changes, the row is marked changed, so it is rebound and its chip state
        // is updated.
        val availableEqual = oldItem.isAvailable == newItem.isAvailable

        return identifiersEqual
                && chekedEqual
                && availableEqual
    }
}
