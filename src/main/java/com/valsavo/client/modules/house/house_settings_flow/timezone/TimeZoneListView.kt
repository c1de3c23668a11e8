/*
 * Callbacks the time zone presenter drives: showTimeZones draws the list with one entry
 * preselected, and timeZoneSelected reports a tapped offset.
 */
package com.valsavo.client.modules.house.house_settings_flow.timezone

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.settings.app.TimeZoneRepository

interface TimeZoneListView : MvpView {
    fun timeZoneSelected(offset: Int)
    fun showTimeZones(
        list: List<TimeZoneRepository.ValsavoTimeZone>,
        preselectedTimeZone: TimeZoneRepository.ValsavoTimeZone
    )
}
