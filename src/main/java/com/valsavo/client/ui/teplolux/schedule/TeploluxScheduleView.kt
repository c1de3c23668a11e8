/*
 * Screen contract the presenter drives: error messages by string resource, weekday and weekend
 * times, and a time picker for one entry.
 */
package com.valsavo.client.ui.teplolux.schedule

import com.valsavo.client.base.IView
import com.valsavo.client.model.entity.teplolux.TeploluxTime

interface TeploluxScheduleView : IView {

    fun showError(resource: Int)

    fun showTimes(weekdayTimes: List<TeploluxTime>, weekendTimes: List<TeploluxTime>)

    fun showTimePickerDialog(time: TeploluxTime)
}
