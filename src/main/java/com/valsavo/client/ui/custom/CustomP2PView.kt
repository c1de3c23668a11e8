/*
 * Keeps a running product of the zoom factors passed to setVideoScale, limited to 1 through 2.5,
 * so isZoomed can report whether the video is enlarged.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import com.p2p.core.P2PView

class CustomP2PView : P2PView {

    private val maxScale = 2.5f
    private var currentScale = 1f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setVideoScale(x: Int, y: Int, scale: Float) {
        super.setVideoScale(x, y, scale)
        // For example, 1.5 then 2 gives 3, stored as 2.5; the parent still gets the raw factor.
        currentScale *= scale
        if (currentScale > maxScale) currentScale = maxScale
        if (currentScale < 1f) currentScale = 1f
    }

    fun isZoomed(): Boolean {
        return currentScale != 1f
    }
}
