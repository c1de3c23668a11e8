/*
 * getItemOffsets reserves the divider's intrinsic height below each item except the last. onDraw
 * paints the divider into that strip, using the same position test so the space and the drawing
 * match. One Rect is reused for every divider.
 */
package com.valsavo.client.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable below every item of a vertical list except the last one, across the
 * list's width inside its padding.
 */
class DividerItemDecoration(context: Context, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If the drawable could not be loaded, items get no extra space and nothing is drawn.
        val divider = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val itemCount = parent.adapter?.itemCount ?: 0
        bounds.left = parent.paddingLeft
        bounds.right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips the last item and views with no adapter position, matching getItemOffsets.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adding translationY keeps the divider attached to items that are moving in an
            // animation.
            bounds.top = child.bottom + params.bottomMargin + child.translationY.toInt()
            bounds.bottom = bounds.top + divider.intrinsicHeight
            divider.bounds = bounds
            divider.draw(canvas)
        }
    }
}
