/*
 * Passes a click to clickCallback with the holder's item as read at click time, so a recycled
 * holder reports the item it shows now.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemBottomTileBinding
import com.valsavo.client.modules.main_screens.UIBottomSheetTile

internal class BottomTileHolderClickListener(
    private val clickCallback: (UIBottomSheetTile) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<UIBottomSheetTile, ItemBottomTileBinding>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        clickCallback(holder.item)
    }

}
