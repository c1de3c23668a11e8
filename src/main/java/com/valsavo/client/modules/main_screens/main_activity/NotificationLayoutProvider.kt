/*
 * Wraps a MainActivity as a function that looks up its section_events_fl FrameLayout on every
 * call.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.widget.FrameLayout
import com.valsavo.client.R

private class NotificationLayoutProvider(private val activity: MainActivity) : () -> FrameLayout {
    override fun invoke() = activity.findViewById<FrameLayout>(R.id.section_events_fl)
}
