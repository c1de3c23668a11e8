/*
 * Fetches a month of calendar data through the model's playback interactor and copies its month,
 * playback days and alarm days into the view model's UI form.
 */
package com.valsavo.client.modules.cameras.new_control.records

internal class CalendarDataMonthLoader(private val model: PlaybackViewModel)
{
    suspend operator fun invoke(): PlaybackViewModel.UiCalendarData
    {
        // A null result from the interactor throws NullPointerException.
        model.playbackInteractor.getCalendarMonthData(videoId = 100)!!.also { calendarMonthData ->
            return PlaybackViewModel.UiCalendarData(
                month = calendarMonthData.month,
                playbackDays = calendarMonthData.playbackDays,
                alarmDays = calendarMonthData.alarmDays,
            )
        }
    }
}
