/*
 * Sorting page for favorites that uses FavoritesSortingViewModel from Koin and supplies its own
 * placeholder resources. It narrows the base drop rule so that a dragged entry can only land among
 * entries of its own room.
 */
package com.valsavo.client.modules.entities_sorting.ui.favorites

import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingPageFragment
import com.valsavo.client.modules.houses_list.UIRoom
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesSortingPageFragment : AbstractEntitiesSortingPageFragment() {

    override val viewModel by viewModel<FavoritesSortingViewModel>()

    /**
     * Any drop is allowed while a room is dragged. Otherwise the target must not be a room, both
     * room strings must match, and the base rule must also agree. For example, an item from room
     * "A" dragged over an item from room "B" is refused, and super is never called.
     */
    override fun canDropOver(
        current: RecyclerView.ViewHolder,
        currentItem: UIListItem,
        currentItemRoom: String,
        target: RecyclerView.ViewHolder,
        targetItem: UIListItem,
        targetItemRoom: String
    ) = isRoomDragged || (
            targetItem !is UIRoom
                    && currentItemRoom == targetItemRoom
                    && super.canDropOver(current, currentItem, currentItemRoom, target, targetItem, targetItemRoom)
            )

    override val placeholderImageRes get() = R.drawable.no_favourite_preview
    override val placeholderTextRes get() = com.valsavo.client.strings.R.string.no_fave
}
