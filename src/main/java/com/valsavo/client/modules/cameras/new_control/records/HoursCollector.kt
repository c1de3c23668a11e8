/*
 * Marks each row in the fragment's hour adapter as available or not by whether its hour number is
 * in the emitted set, then redraws the list.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.Hour
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class HoursCollector(
    private val scope: CoroutineScope,
    private val fragment: PlaybackFragment,
) : FlowCollector<Set<Int>> {

    /**
     * Example: for the set {9, 14}, a row whose hour converts to 14 becomes available and one
     * converting to 10 does not; an empty set marks every row unavailable.
     */
    override suspend fun emit(value: Set<Int>) {
        fragment.hourAdapter.setItems(
            fragment.hourAdapter.items.map { hourItem: Hour ->
                // The current item is updated in place before being copied into the new list
                hourItem.isAvailable = value.any { hour -> hour == hourItem.hour.toInt() }
                hourItem.copy()
            }
        )

        // Redraws every row, because any of them may have changed.
        fragment.hourAdapter.notifyDataSetChanged()
    }

}
