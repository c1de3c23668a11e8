/*
 * RecyclerView asks for offsets for each item view, and the space is returned as a bottom offset.
 * It pushes the next item down instead of being drawn.
 */
package com.valsavo.client.ui.custom.utlis

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts verticalSpaceHeight pixels of space below every item except the last one.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers views being removed. With no adapter, itemCount is 0 and no space is
        // added.
        if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            outRect.bottom = verticalSpaceHeight
        }
    }
}
