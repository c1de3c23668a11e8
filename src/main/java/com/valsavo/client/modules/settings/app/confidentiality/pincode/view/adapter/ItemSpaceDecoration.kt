/*
 * Spaces grid cells by splitting horizontalSpaceWidth across the columns and adding
 * verticalSpaceHeight above every row but the first, with an extra left shift for position 11.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpaceDecoration(
    private val horizontalSpaceWidth: Int,
    private val verticalSpaceHeight: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        val isDeleteButton = position == 11
        if (isDeleteButton) {
            // Worked example with width 30 and 3 spans: position 11 is column 2, so left = 30*2/3
            // + (30/1.5) = 20 + 20 = 40.
            outRect.left = horizontalSpaceWidth * column / spanCount + (horizontalSpaceWidth.toDouble() / 1.5).toInt()
        } else if (!isDeleteButton) {
            outRect.left = horizontalSpaceWidth * column / spanCount
        }
        // With width 30 and 3 spans, columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, so
        // every column loses the same total width.
        outRect.right = horizontalSpaceWidth - (column + 1) * horizontalSpaceWidth / spanCount

        if (position >= spanCount) outRect.top = verticalSpaceHeight
    }
}
