/*
 * Spaces the items of a fixed-column grid evenly, including the outer edges.
 */
package com.valsavo.client.modules.iot.faces.ui.all

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/**
 * Добавляем отступ между итемов в гриде.
 */
class FaceIdDivider(
    private val spanCount: Int = 3,
    private val spacing: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Splits the spacing by column so each gap totals the spacing: with 3 columns and 30px,
        // the left/right offsets are 30/10, 20/20 and 10/30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        // Every row, including the first, gets top spacing; the bottom stays zero.
        outRect.top = spacing
    }
}
