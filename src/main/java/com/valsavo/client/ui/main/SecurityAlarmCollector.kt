/*
 * Flow collector that copies the alarm state of each emitted house onto the security dashboard
 * widget of the given activity.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import com.valsavo.client.R
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.ui.custom.SecurityDashboardView
import kotlinx.coroutines.flow.FlowCollector

internal class SecurityAlarmCollector(private val activity: MainActivity) : FlowCollector<House> {
    override suspend fun emit(value: House) {
        // The view lookup is nullable, so emissions are ignored while the widget is not in the
        // current layout.
        activity.findViewById<SecurityDashboardView?>(R.id.security_widget)?.setAlarmed(value.isAlarmed)
    }
}
