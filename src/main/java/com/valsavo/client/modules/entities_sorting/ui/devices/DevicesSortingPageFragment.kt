/*
 * Builds the device sorting page on the abstract sorting fragment and narrows where a dragged row
 * may land. Room drags are always allowed. Intercoms and RV-3430 cameras stay in their own room,
 * and because that branch is checked first, the doors-room ban below applies only to other items.
 * Every remaining case falls back to the base rule.
 */
package com.valsavo.client.modules.entities_sorting.ui.devices

import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingPageFragment
import com.valsavo.client.modules.houses_list.UIRoom
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valsavo.client.strings.R.string as strings

class DevicesSortingPageFragment : AbstractEntitiesSortingPageFragment() {

    override val viewModel: DevicesSortingViewModel by viewModel()

    override val placeholderImageRes: Int
        get() = R.drawable.no_devices_preview

    override val placeholderTextRes: Int
        get() = strings.no_suitable_devices

    /**
     * Decides whether the dragged row may go over the target row, given both items and the names
     * of their rooms.
     */
    override fun canDropOver(
        current: RecyclerView.ViewHolder,
        currentItem: UIListItem,
        currentItemRoom: String,
        target: RecyclerView.ViewHolder,
        targetItem: UIListItem,
        targetItemRoom: String,
    ): Boolean {
        return when {
            // A dragged room may pass any row, so reordering rooms is never limited by the device
            // rules.
            isRoomDragged -> true
            // Intercoms and RV-3430 cameras may only be moved within their own room
            currentItem is IntercomUiDevice || (currentItem is CameraUiDevice && currentItem.model == "RV-3430") -> targetItem !is UIRoom && currentItemRoom == targetItemRoom && super.canDropOver(
                current,
                currentItem,
                currentItemRoom,
                target,
                targetItem,
                targetItemRoom
            )

            // Other items can't be dropped into the doors room
            targetItemRoom == getString(strings.doors) -> false
            // Moving up past a room header puts the item into the room above that header. The last
            // header before the target is found, and if it is the doors room, the drop is refused.
            // If no header comes before the target, the base rule decides.
            targetItem is UIRoom && current.absoluteAdapterPosition > target.absoluteAdapterPosition -> {
                val list = currentViewItems.subList(0, currentViewItems.indexOf(targetItem))
                val room: UIRoom? = list.lastOrNull { it is UIRoom } as UIRoom?
                if(room?.name == getString(strings.doors)) false  else super.canDropOver(current, currentItem, currentItemRoom, target, targetItem, targetItemRoom)
            }
            else -> super.canDropOver(current, currentItem, currentItemRoom, target, targetItem, targetItemRoom)
        }
    }
}
