/*
 * Spaces selectable meter rows as a two-column grid and leaves pipe rows alone. A meter's place in
 * its group is counted from the nearest pipe above it, or from the top when the list holds only
 * meters. Odd places take the full margin on the left and even places take it on the right.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class UiSelectableMeterDivider(private val margin : Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)) : RecyclerView.ItemDecoration() {

    /**
     * This returns false when the adapter is neither supported type, and an empty list counts as
     * all meters.
     */
    private fun allItemsAreMeters(parent: RecyclerView): Boolean {
        val items = (parent.adapter as? ListDelegationAdapter<*>)?.items
            ?: (parent.adapter as? AsyncListDifferDelegationAdapter<*>)?.items
            ?: return false

        return items.all { it is UiSelectableMeter }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val items = (parent.adapter as? ListDelegationAdapter<*>)
            ?.items
            ?: (parent.adapter as? AsyncListDifferDelegationAdapter<*>)
                ?.items
            ?: return

        if (position == -1) return

        if (items[position] !is UiSelectableMeter) return

        val areAllMeters = allItemsAreMeters(parent)
        // In a mixed list, a meter with no pipe above it gets no offsets at all, because the
        // return leaves getItemOffsets.
        val lastPseudoPipe = if (!areAllMeters) {
            val lastPipe = items.subList(0, position).indexOfLast { it is UiPipe }
            lastPipe.takeIf { it != -1 } ?: return
        } else 0
        // For example, a pipe at 3 and a meter at 5 give place 2, which is even. In an all-meter
        // list, position 0 gives place 1, which is odd.
        val positionInCurrentGroupe = if (areAllMeters) position + 1 else position - lastPseudoPipe
        val isDivisible = positionInCurrentGroupe % 2 == 0

        // the first row right after a pipe gets no top spacing
        if (positionInCurrentGroupe !in 1..2 || areAllMeters) {
            // In an all-meter list every row gets the half top margin, including the first two.
            outRect.top = margin / 2
        }

        // Even places form the right column, with half the margin inward on the left and the full
        // margin on the outer right edge. The else branch mirrors this for the left column.
        if (isDivisible) {
            outRect.bottom = margin / 2
            outRect.left = margin / 2
            outRect.right = margin

        } else {
            outRect.bottom = margin / 2
            outRect.right = margin / 2
            outRect.left = margin
        }
    }
}
