/*
 * Screen contract for rendering weekday and weekend schedule times, opening a time picker, and
 * showing string-resource errors.
 */
package com.valsavo.client.modules.devices.control.teplolux.schedule

import androidx.annotation.StringRes
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.dao.submodel.TeploluxTime

interface TeploluxScheduleView : MvpView {
    fun showTimes(weekdayTimes: List<TeploluxTime>, weekendTimes: List<TeploluxTime>)
    fun showTimePickerDialog(time: TeploluxTime)
    fun showError(@StringRes resource: Int)
}
