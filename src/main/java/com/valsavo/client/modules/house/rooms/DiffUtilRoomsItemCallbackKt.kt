/*
 * Builds the adapter delegate that shows each RoomUI as a swipeable row. Taps on the row, edit
 * button and delete button pass the room's trueName, or the Room itself for delete, to the
 * caller's callbacks. toRoomUI creates the items, marking as selected the room whose trueName
 * matches the given name.
 */
package com.valsavo.client.modules.house.rooms

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.Room
import com.valsavo.client.databinding.RoomsItemBinding

fun initRoomsDelegate(
    select: (String) -> Unit,
    edit: (String) -> Unit,
    delete: (Room) -> Unit
): AdapterDelegate<List<RoomUI>> = adapterDelegateViewBinding<RoomUI, RoomUI, RoomsItemBinding>(
    { inflater, container -> RoomsItemBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is RoomUI },
    block = {
        binding.roomDataContainer.setOnClickListener {
            // Listeners are set once per view holder and read item only on click, so they act on
            // whichever room is bound at that moment.
            select(item.room.trueName)
        }
        binding.editButton.setOnClickListener {
            edit(item.room.trueName)
        }
        binding.deleteButton.setOnClickListener {
            delete(item.room)
        }
        bind { payloads ->
            with(binding) {
                title.setText(item.room.trueName)
                // The check icon shows only for the row whose select flag toRoomUI set.
                checkedIcon.isVisible = item.select
                // The default room cannot be swiped open for editing or deletion
                root.setLockDrag(item.room.trueName == getString(R.string.default_room_label))
                // Views are reused, so a swipe left open by an earlier item is closed on every
                // bind.
                root.close(false)
            }
        }
    },
    layoutInflater = { LayoutInflater.from(it.context) }
)

fun Room.toRoomUI(selectRoom: String): RoomUI {
    // Matching uses trueName, so selectRoom "Kitchen" against a room whose trueName is "Kitchen"
    // gives select = true, and any other room gives false.
    return RoomUI(select = selectRoom == trueName, room = this)
}
