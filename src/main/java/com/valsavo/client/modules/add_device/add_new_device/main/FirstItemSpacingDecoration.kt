package com.valsavo.client.modules.add_device.add_new_device.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid whose first item spans the whole row: that item gets the spacing on every
 * side, and the items after it are spaced like GridSpacingItemDecoration with edges, as a grid
 * that starts right below it.
 */
class FirstItemSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.set(spacing, spacing, spacing, spacing)
            return
        }
        val column = (position - 1) % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
