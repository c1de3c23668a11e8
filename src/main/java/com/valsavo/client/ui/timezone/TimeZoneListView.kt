/*
 * Contract the fragment implements: display zones with one preselected, and deliver a chosen
 * offset as a result.
 */
package com.valsavo.client.ui.timezone

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.app_settings.TimeZoneRepository.ValsavoTimeZone

interface TimeZoneListView: MvpView {
    fun showTimeZones(list: List<ValsavoTimeZone>, preselectedTimeZone: ValsavoTimeZone)
    fun sendResult(timeZoneOffset: Int)
}
