/*
 * Adds gaps between the cells of a RecyclerView grid and splits each gap across columns so that
 * every cell keeps the same width.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30, so each column gives up the same 40.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets top spacing; the rows below get their gap from the bottom of
            // the row above.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Without edges, the top gap starts at the second row.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
