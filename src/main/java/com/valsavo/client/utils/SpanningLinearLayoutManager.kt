package com.valsavo.client.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that shares the list's space equally between all items, so they fill the
 * row (or the column) without scrolling.
 */
class SpanningLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val count = itemCount
        if (count > 0) {
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == HORIZONTAL) {
                params.width = (width - paddingLeft - paddingRight) / count - params.leftMargin - params.rightMargin
            } else {
                params.height = (height - paddingTop - paddingBottom) / count - params.topMargin - params.bottomMargin
            }
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
