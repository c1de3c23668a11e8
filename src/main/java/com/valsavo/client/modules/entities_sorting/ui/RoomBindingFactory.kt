/*
 * Inflates the draggable room row binding with the given inflater, leaving the row unattached for
 * its caller to add.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsavo.client.databinding.ItemRoomWithdragBinding

internal object RoomBindingFactory : (LayoutInflater, ViewGroup) -> ItemRoomWithdragBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemRoomWithdragBinding {
        return ItemRoomWithdragBinding.inflate(layoutInflater, parent, false)
    }
}
