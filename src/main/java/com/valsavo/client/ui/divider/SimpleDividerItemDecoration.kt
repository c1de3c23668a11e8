/*
 * No space is reserved: onDrawOver paints after the items, so each divider lies over whatever sits
 * just below its item, and one is drawn under the last item as well.
 */
package com.valsavo.client.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable over the bottom of every item, from leftMargin (px) to the list's
 * right padding.
 */
class SimpleDividerItemDecoration(
    context: Context,
    @DrawableRes dividerRes: Int,
    private val leftMargin: Int,
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Position ignores translationY, so during item animations the divider stays at the
            // laid-out place.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(leftMargin, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
