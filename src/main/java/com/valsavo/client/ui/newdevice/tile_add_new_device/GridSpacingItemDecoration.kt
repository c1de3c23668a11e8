/*
 * Splits the width left over after all the fixed-size columns into equal gaps at both edges and
 * between columns, with a gap below every row and above the first.
 */
package com.valsavo.client.ui.newdevice.tile_add_new_device

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val mSpanCount: Int, itemSize: Int) : RecyclerView.ItemDecoration() {
    private val mItemSize: Float = itemSize.toFloat()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % mSpanCount

        val widthRecyclerView = parent.width
        val padding = ((widthRecyclerView - mItemSize * mSpanCount).toInt()) / (mSpanCount + 1)

        // With a width of 1080, an item size of 300 and 3 spans, padding is 45, and the columns
        // get left/right offsets of 45/15, 30/30 and 15/45, so each gap between columns adds up to
        // 45.
        outRect.left = padding - column * padding / mSpanCount

        outRect.right = (column + 1) * padding / mSpanCount

        if (position < mSpanCount) {
            outRect.top = padding
        }
        outRect.bottom = padding
    }
}
