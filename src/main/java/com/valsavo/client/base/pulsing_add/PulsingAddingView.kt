/*
 * View contract for starting a pulse at a given bias and stopping it.
 */
package com.valsavo.client.base.pulsing_add

import com.valsavo.client.base.IView

interface PulsingAddingView: IView {

    fun startPulsing(pulsingBias: Pair<Float, Float>, resetDrawableRes: Int)
    fun stopPulsing()

}
