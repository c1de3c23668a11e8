/*
 * Reacts to a numeric SD status: 0 shows the no-SD-card state, 1 brings back the previous view
 * state and reloads calendar data, and any other value is ignored.
 */
package com.valsavo.client.modules.cameras.new_control.records

internal class SdStatusCountHandler(private val model: PlaybackViewModel)
{
    suspend operator fun invoke(sdStatus: Int)
    {
        when (sdStatus)
        {
            0 -> model._viewState.emit(PlaybackViewModel.ViewState.NoSdCard)
            1 ->
            {
                model._viewState.emit(model.previousViewState.value)
                model.loadCalendarData()
            }
        }
    }
}
