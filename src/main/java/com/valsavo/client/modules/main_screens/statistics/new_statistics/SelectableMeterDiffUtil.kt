/*
 * Tells a RecyclerView differ how to compare the two row kinds of the statistics list, which are
 * pipes and selectable meters. areItemsTheSame decides whether two rows are the same item.
 * areContentsTheSame is asked only for pairs already judged the same item, and it decides whether
 * the row must be rebound.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UIListStatisticItem
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter

class SelectableMeterDiffUtil: DiffUtil.ItemCallback<UIListStatisticItem>(){
    override fun areContentsTheSame(
        oldItem: UIListStatisticItem,
        newItem: UIListStatisticItem
    ): Boolean {
        // Pipes compare only their pipe field, while meters compare every field they show, so
        // toggling selected alone causes a rebind. A pipe paired with a meter is never equal.
        return if (oldItem is UiPipe && newItem is UiPipe){
            (oldItem.pipe == newItem.pipe)
        } else if (oldItem is UiSelectableMeter && newItem is UiSelectableMeter){
            oldItem.value == newItem.value &&
            oldItem.icon == newItem.icon &&
            oldItem.idv5 == newItem.idv5 &&
            oldItem.selected == newItem.selected &&
            oldItem.title == newItem.title &&
            oldItem.type == newItem.type
        } else false
    }

    override fun areItemsTheSame(
        oldItem: UIListStatisticItem,
        newItem: UIListStatisticItem
    ): Boolean {
        // Pipes match on type alone, so any pipe equals any pipe; meters match on idv5.
        // Reordered pipes then show up as content changes, not moves.
        return oldItem is UiPipe && newItem is UiPipe ||
        oldItem is UiSelectableMeter && newItem is UiSelectableMeter && oldItem.idv5 == newItem.idv5
    }
}
