/*
 * Computes the rectangle a tip highlight should cover and passes it to the shape through initRect,
 * either relative to a root view for circles or at the view's visible global origin for rounded
 * rects.
 */
package com.valsavo.client.modules.tips

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.valsavo.client.modules.tips.shapes.CircleShape
import com.valsavo.client.modules.tips.shapes.RoundRectShape

fun calculateHighLightCircleRect(rootView: ViewGroup, highLightView: View, highlightShape: CircleShape) {
    val highLightRect = highLightView.getRectOnScreen()
    val rootPosition = IntArray(2)
    rootView.getLocationOnScreen(rootPosition)

    // Convert screen coordinates to coordinates relative to the root view
    highLightRect.left -= rootPosition[0]
    highLightRect.right -= rootPosition[0]
    // For example, a root at screen y 80 and a view top at y 200 leave a top of 120.
    highLightRect.top -= rootPosition[1]
    highLightRect.bottom -= rootPosition[1]

    highlightShape.initRect(highLightRect)
}

fun View?.getRectOnScreen(): RectF {
    // A null view yields an empty rect at the origin.
    if (this == null) return RectF()
    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)
    val rectF = RectF()
    rectF.left = location[0].toFloat()
    rectF.top = location[1].toFloat()
    rectF.right = location[0].toFloat() + width
    rectF.bottom = location[1].toFloat() + height
    return rectF
}

fun calculateHighLightRoundedRect(rootView: ViewGroup, highLightView: View, highlightShape: RoundRectShape) {
    val highLightRect = Rect()
    highLightView.getDrawingRect(highLightRect)
    val visibleRect = Rect()
    highLightView.getGlobalVisibleRect(visibleRect)
    // The drawing rect keeps the view's full size, and offsetTo moves it to the visible rect's
    // top-left in window coordinates.
    highLightRect.offsetTo(visibleRect.left, visibleRect.top)
    highlightShape.initRect(RectF(highLightRect))
}
