/*
 * Feeds the view the full time-zone list plus the zone matching the preselected offset, and relays
 * chosen offsets back to it.
 */
package com.valsavo.client.ui.timezone

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.app_settings.TimeZoneRepository

class TimeZoneListPresenter(private var preselectedTimeZoneOffset: Int) : BasePresenter<TimeZoneListView>() {
    override fun bind(view: TimeZoneListView) {
        super.bind(view)
        this.view?.showTimeZones(TimeZoneRepository.getTimeZones(), TimeZoneRepository.findByOffset(preselectedTimeZoneOffset))
    }

    fun sendSelectedTimeZone(timeZoneOffset: Int) {
        // Does nothing while no view is attached.
        view?.sendResult(timeZoneOffset)
    }
}
