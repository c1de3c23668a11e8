/*
 * Draws the given drawable as a horizontal line over the list, below each visible child. Each line
 * runs from a fixed left inset to the right padding edge. A single Rect is reused for every child
 * and every frame.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.address

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class LineDivider(context: Context, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * Throws at construction if the resource resolves to no drawable.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, dividerRes)!!
    private val bounds: Rect = Rect()

    override fun onDrawOver(convas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        bounds.right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val animator = parent.itemAnimator
            if (animator!=null && animator.isRunning && child is TextView) {
                // This returns rather than skipping the child, so during an animation no dividers
                // are drawn from the first TextView child onward.
                return
            }
            bounds.left = parent.paddingLeft + AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_xxl)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adding the rounded translationY makes the line follow moving items: bottom 200,
            // margin 0 and translationY 2.6 give 200 + 3 = 203.
            bounds.top = child.bottom + params.bottomMargin + (child.translationY + 0.5f).toInt()
            bounds.bottom = bounds.top + divider.intrinsicHeight
            divider.bounds = bounds
            divider.draw(convas)
        }
    }
}
