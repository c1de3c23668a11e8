/*
 * Shows each emitted spectator count in tv_spectators and plays the specators_change animation on
 * that text.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.view.animation.AnimationUtils
import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity
import kotlinx.coroutines.flow.FlowCollector

internal class SpectatorsCountCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        // Any Number is truncated to an Int, so 3.9 shows as 3; a new animation is loaded on every
        // emission.
        val intValue = value.toInt()
        val showPeopleAnimation =
            AnimationUtils.loadAnimation(activity, R.anim.specators_change)
        activity.findViewById<TextView>(R.id.tv_spectators)?.text = intValue.toString()
        activity.findViewById<TextView>(R.id.tv_spectators)?.startAnimation(showPeopleAnimation)
    }

}
