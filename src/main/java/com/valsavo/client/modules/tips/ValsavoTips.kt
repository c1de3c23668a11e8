/*
 * Shows a step of a tip overlay above an activity's content. setParameters finds the target view
 * by id in the decor view, fills the highlight shape's rect, picks a dialog offset from the decor
 * height and configures one reused TipsFrameContainer. show then attaches that container as the
 * decor view's last child, first removing any TipsFrameContainer already attached. Calls can chain
 * because setParameters returns the same instance.
 */
package com.valsavo.client.modules.tips

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.valsavo.client.R
import com.valsavo.client.modules.tips.shapes.CircleShape
import com.valsavo.client.modules.tips.shapes.HighlightShape
import com.valsavo.client.modules.tips.shapes.RoundRectShape

class ValsavoTips(val activity: Activity) {
    /**
     * One container per instance is reused across steps, and passing first as true clears its
     * child views.
     */
    private val tipsFrameContainer = TipsFrameContainer(activity)
    private fun getDecorViewGroup(): ViewGroup {
        val decorView: View = activity.window.decorView
        return decorView as ViewGroup
    }

    fun setParameters(
        highlightedViewId: Int,
        highlightedShape: HighlightShape,
        dialogTitle: String,
        dialogDescription: String,
        dialogBtnClickListener: () -> Boolean,
        arrowStartFromDialogSide: String,
        arrowEndToHighlightedViewSide: String,
        first: Boolean = false,
        tipsShowingEndedCallback: (() -> Unit)? = null
    ): ValsavoTips {
        if (first) {
            tipsFrameContainer.removeAllViews()
        }
        val v = getDecorViewGroup().findViewById<View>(highlightedViewId)
        // Only RoundRectShape and CircleShape get a rect computed here, and any other
        // HighlightShape is passed on without initRect.
        if (highlightedShape is RoundRectShape) {
            calculateHighLightRoundedRect(getDecorViewGroup(), v, highlightedShape)
        } else if (highlightedShape is CircleShape) {
            calculateHighLightCircleRect(getDecorViewGroup(), v, highlightedShape)
        }
        // The divisor depends on the target. With add_devices, a decor height of 2400 and a view
        // height of 240, the result is (2400 - 240) / 2.4 = 900, while an unlisted id gives 2400 /
        // 1.3, truncated to 1846.
        val screenHeightThird: Int = with(highlightedViewId) {
            when (this) {
                R.id.add_devices -> {
                    (getDecorViewGroup().height - v.height).toFloat() / 2.4f
                }
                R.id.smart_home_main_bottom_sheet -> {
                    (getDecorViewGroup().height - v.height).toFloat() / 1.5f
                }
                else -> {
                    getDecorViewGroup().height.toFloat() / 1.3f
                }
            }
        }.toInt()
        tipsFrameContainer.setParameters(
            highlightedShape,
            screenHeightThird,
            dialogTitle,
            dialogDescription,
            dialogBtnClickListener,
            arrowStartFromDialogSide,
            arrowEndToHighlightedViewSide,
            (highlightedViewId == R.id.add_devices),
            first,
            tipsShowingEndedCallback
        )
        // Asks for a fresh layout so the container picks up the new parameters.
        tipsFrameContainer.requestLayout()
        return this
    }

    fun show() {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Scans the decor children for any TipsFrameContainer and stops at the first one found.
        var isSameView = false
        for (i in getDecorViewGroup().children) {
            if (i is TipsFrameContainer) isSameView = true
            if (isSameView) break
        }
        // Both branches add the container at index childCount, so it sits last and draws above the
        // activity content.
        if (isSameView) {
            for (i in getDecorViewGroup().children) {
                if (i is TipsFrameContainer) getDecorViewGroup().removeView(i)
            }
            getDecorViewGroup().addView(
                tipsFrameContainer,
                getDecorViewGroup().childCount,
                params
            )
        } else {
            getDecorViewGroup().addView(
                tipsFrameContainer,
                getDecorViewGroup().childCount,
                params
            )
        }
    }


    /**
     * Side names passed as the arrowStartFromDialogSide and arrowEndToHighlightedViewSide strings.
     */
    object Side {
        const val TOP = "top"
        const val BOTTOM = "bottom"
        const val LEFT = "left"
        const val RIGHT = "right"
    }
}
