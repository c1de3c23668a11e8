/*
 * Fills one bottom-sheet tile view from its UIBottomSheetTile item. It loads the icon
 * asynchronously with Coil, sets the title and background tint, sets the width to itemWith and
 * dims disabled tiles. It is the bind block given to the view holder, so it runs on every rebind
 * and sets each property again instead of relying on what a recycled view kept.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.res.ColorStateList
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.ItemBottomTileBinding
import com.valsavo.client.modules.main_screens.UIBottomSheetTile

internal class BottomTileBinder(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<UIBottomSheetTile, ItemBottomTileBinding>,
    private val itemWith: Int
) : (List<Any>) -> Unit {
    /**
     * Payloads are ignored, so every call rebinds all fields.
     */
    override fun invoke(payloads: List<Any>) {
        val binding = viewHolder.binding
        binding.icon.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(viewHolder.item.icon)
                    .target(imageView)
                    .build()
            )
        }
        binding.title.setText(viewHolder.item.title)
        viewHolder.itemView.backgroundTintList = ColorStateList.valueOf(viewHolder.item.backgroundColor)
        // This is skipped while the view has no layout params, and the width then stays as
        // inflated.
        viewHolder.itemView.layoutParams?.let {
            it.width = itemWith
        }
        // Both branches set alpha because a recycled view could still hold .4f from an earlier
        // disabled item.
        if (!viewHolder.item.enabled) {
            viewHolder.itemView.alpha = .4f
        } else {
            viewHolder.itemView.alpha = 1f
        }

    }

}
