/*
 * Builds the room row's view binding by inflating it with the given inflater, using the parent
 * only for layout parameters.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemRoomAlternativeBinding

internal object AlternativeRoomBindingFactory : (LayoutInflater, ViewGroup) -> ItemRoomAlternativeBinding {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemRoomAlternativeBinding {
        // Passing false keeps the new view detached, so the parent is not changed here.
        return ItemRoomAlternativeBinding.inflate(layoutInflater, parent, false)
    }

}
