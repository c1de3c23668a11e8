/*
 * Declares the view side of two-pulse adding. Besides the inherited start and stop, it has
 * layout-specific overloads and a second pulse that is started and stopped separately.
 */
package com.valsavo.client.base.pulsing_add

import android.widget.ImageView

import com.valsavo.client.ui.animations.PulsingLayout

interface MultiPulsingAddingView : PulsingAddingView {

    fun startPulsing(layout: PulsingLayout, resetBtn: ImageView, pulsingBias: Pair<Float, Float>, resetDrawableRes: Int)

    /**
     * Запуск второй пульсации.
     */
    fun startPulsingSecond(pulsingBias: Pair<Float, Float>, resetDrawableRes: Int)

    fun stopPulsing(layout: PulsingLayout)

    fun stopPulsingSecond()

}
