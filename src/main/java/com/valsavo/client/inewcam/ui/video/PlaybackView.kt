/*
 * Lists the calls the playback presenter makes on its screen: month text, the selected day and
 * hour, the calendar page, the next month button, month events, per-hour archive states and a day
 * loading indicator.
 */
package com.valsavo.client.inewcam.ui.video

import com.valsavo.client.modules.cameras.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event
import com.valsavo.client.modules.cameras.inewcam.PlayerView

import java.util.Date

interface PlaybackView: PlayerView {
    fun setCalendarMonthText(month: String)

    fun showSelectedDateDay(day: String)

    fun selectDayDate(date: Date?)

    fun selectHourDate(date: Date?)

    fun showCalendarPage(open: Boolean)

    fun scrollToNextMonth()

    fun scrollToPrevMonth()

    fun disableNextMonthButton(disable: Boolean)

    fun clearDayStates()

    fun showEventsInCalendar(statesList: List<Event>)

    /**
     * mills is the selected calendar time, and the presenter treats each list index as the hour of
     * that day.
     */
    fun showHourStatesForDay(mills: Long, listArchiveStatus: List<INewCamArchiveStatesInteractor.ArchiveState>)

    fun showDayLoading(show: Boolean)
}
