/*
 * Inflates ItemRoomBinding under the given parent without attaching it; the RecyclerView attaches
 * the row itself.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemRoomBinding

object RoomBindingInflater : (LayoutInflater, ViewGroup) -> ItemRoomBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemRoomBinding.inflate(layoutInflater, parent, false)
}
