package com.valsavo.client.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [WrapContentLinearLayoutManager] for lists that keep a chosen element in their middle.
 */
class WrapCenterLinearLayoutManager(context: Context?) : WrapContentLinearLayoutManager(context) {

    companion object {
        /**
         * Scrolls the list so the element at position sits in its middle. The element's size is
         * taken from its view when it is laid out, else it counts as 0.
         */
        fun scrollToCenterElement(recyclerView: RecyclerView, position: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val child = layoutManager.findViewByPosition(position)
            val offset = if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                (recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight - (child?.width ?: 0)) / 2
            } else {
                (recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom - (child?.height ?: 0)) / 2
            }
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }
}
