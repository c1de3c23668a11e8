/*
 * Adds equal spacing on all four sides of each pipe row, and leaves every other row without an
 * offset. It works only when the list is backed by one of the two adapter-delegate adapter types.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/**
 * The default margin is the spacing_xxl dimension, converted through AndroidUtils.px with the
 * application context.
 */
class UiPipeDivider(private val margin : Int = AndroidUtils.px(ValsavoApplication.context,R.dimen.spacing_xxl)) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With an adapter of any other type, the method returns early and leaves the offsets
        // untouched.
        val items = (parent.adapter as? ListDelegationAdapter<*>)
            ?.items
            ?: (parent.adapter as? AsyncListDifferDelegationAdapter<*>)
                ?.items
            ?: return

        // A value of -1 means the view currently has no adapter position, and indexing the list
        // with it would throw.
        if (position == -1) return

        val item = items[position]

        if (item is UiPipe) {
            outRect.bottom = margin
            outRect.top = margin
            outRect.left = margin
            outRect.right = margin
        }
    }
}
