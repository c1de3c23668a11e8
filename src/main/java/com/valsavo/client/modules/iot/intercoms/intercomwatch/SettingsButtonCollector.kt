/*
 * Collects a flow of flags and, on true, wires the activity's settings button with press feedback
 * and a click listener.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.view.View

import com.valsavo.client.utils.imgPressView
import com.valsavo.client.utils.isTablet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SettingsButtonCollector<T>(
    private val scope: CoroutineScope,
    private val activity: IntercomWatchActivity,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is cast to Boolean, so a value of any other type throws, and false leaves the
        // button untouched.
        if (value as Boolean) {
            // Visibility changes only on tablets; elsewhere the button keeps its current
            // visibility but still gets both listeners.
            if (activity.isTablet) activity.binding.settingsButton?.visibility = View.VISIBLE
            activity.binding.settingsButton?.setOnTouchListener(imgPressView())
            activity.binding.settingsButton?.setOnClickListener(SettingsClickListener(activity = activity))
        }
    }
}
