/*
 * Sets up a tile view holder when it is created. Clicks go through a debounced listener that
 * passes the holder's current item to clickCallback, and BottomTileBinder is registered to fill
 * the view on each bind.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemBottomTileBinding
import com.valsavo.client.modules.main_screens.UIBottomSheetTile
import com.valsavo.client.utils.clickWithDebounce

internal class BottomTileHolderBinder(
    private val clickCallback: (UIBottomSheetTile) -> Unit,
    private val itemWith: Int
) :
    (AdapterDelegateViewBindingViewHolder<UIBottomSheetTile, ItemBottomTileBinding>) -> Unit {
    override fun invoke(viewHolder: AdapterDelegateViewBindingViewHolder<UIBottomSheetTile, ItemBottomTileBinding>) {
        viewHolder.itemView.clickWithDebounce(
            action = BottomTileHolderClickListener(clickCallback, viewHolder)
        )
        // itemWith is passed through so every tile gets the same width.
        viewHolder.bind(BottomTileBinder(viewHolder, itemWith))
    }

}
