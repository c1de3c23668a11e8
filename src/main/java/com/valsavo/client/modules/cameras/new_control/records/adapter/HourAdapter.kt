/*
 * Builds an adapter delegate showing each Hour as a chip, enabled only when the hour is available;
 * a debounced tap and a long press both pass the item and its row view to onClick.
 */
package com.valsavo.client.modules.cameras.new_control.records.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.ViewSelectableDayItemBinding
import com.valsavo.client.modules.cameras.new_control.records.model.Hour
import com.valsavo.client.utils.clickWithDebounce

fun hoursAdapterDelegate(
    onClick: (hour: Hour, view: View) -> Unit
): AdapterDelegate<List<Hour>> {
    return adapterDelegateViewBinding<Hour, Hour, ViewSelectableDayItemBinding>(
        { layoutInflater, root -> ViewSelectableDayItemBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {

            binding.chipHour.text = item.hour
            binding.chipHour.isEnabled = item.isAvailable

            if (item.isAvailable) {
                binding.chipHour.clickWithDebounce(500L) {
                    onClick(item, itemView)
                }
                binding.chipHour.setOnLongClickListener {
                    onClick(item, itemView)
                    // Returning true consumes the long press.
                    true
                }
            } else {
                // Rows are recycled, so listeners bound for an earlier available hour are removed
                // here.
                binding.chipHour.setOnClickListener(null)
                binding.chipHour.setOnLongClickListener(null)
            }

            // Checked and available must both hold, so a checked but unavailable hour shows
            // unchecked.
            binding.chipHour.isChecked = item.isChecked && item.isAvailable
        }
    }
}
