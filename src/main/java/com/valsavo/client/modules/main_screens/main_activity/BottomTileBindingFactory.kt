/*
 * Inflates the tile binding with the parent so it gets layout params, and passes false so the
 * RecyclerView, not the inflater, attaches the view.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemBottomTileBinding

internal object BottomTileBindingFactory : (LayoutInflater, ViewGroup) -> ItemBottomTileBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemBottomTileBinding = ItemBottomTileBinding.inflate(layoutInflater, parent, false)

}
