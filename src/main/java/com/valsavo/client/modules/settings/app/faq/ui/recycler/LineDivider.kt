/*
 * Draws a divider drawable over the list, under each visible child. TextView children get an extra
 * left inset from a theme dimension, added to leftDividerPadding. While the item animator runs,
 * drawing stops at the first TextView child. Each divider's top follows the child's bottom margin
 * and translationY, so it moves with rows as they animate.
 */
package com.valsavo.client.modules.settings.app.faq.ui.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class LineDivider(context: Context, @DrawableRes dividerRes: Int, private val leftDividerPadding: Int = 0) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, dividerRes)!!
    private val bounds = Rect()

    override fun onDrawOver(convas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        bounds.right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val isAnimating = parent.itemAnimator?.isRunning ?: false

            // Returning ends the whole loop, so the children after this one get no divider in this
            // frame either.
            if (isAnimating && child is TextView) {
                return
            }

            val left = when (child) {
                is TextView -> {
                    parent.paddingLeft + AndroidUtils.px(ValsavoApplication.context, R.dimen.pre_big_padding)
                }
                else -> {
                    parent.paddingLeft
                }
            }
            bounds.left = left + leftDividerPadding

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // Adding 0.5 before truncation rounds a positive translation, so 2.6 becomes 3.
            bounds.top = child.bottom + layoutParams.bottomMargin + (child.translationY + 0.5f).toInt()
            bounds.bottom = bounds.top + divider.intrinsicHeight
            divider.bounds = bounds
            divider.draw(convas)
        }
    }
}
