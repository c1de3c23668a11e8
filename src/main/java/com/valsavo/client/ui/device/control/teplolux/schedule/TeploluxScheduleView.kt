/*
 * Callbacks the schedule presenter drives: render two time lists, open an editor for one time,
 * show an error string.
 */
package com.valsavo.client.ui.device.control.teplolux.schedule

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.dao.submodel.TeploluxTime

interface TeploluxScheduleView : MvpView {

    fun showTimes(firstTimes: List<TeploluxTime>, secondTimes: List<TeploluxTime>)

    fun showTimeEditor(time: TeploluxTime)

    fun showError(code: Int)
}
