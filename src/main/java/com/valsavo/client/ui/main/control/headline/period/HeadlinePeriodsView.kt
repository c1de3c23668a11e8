/*
 * View contract for the periods list, which also receives the range picker's chosen dates.
 */
package com.valsavo.client.ui.main.control.headline.period

import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.valsavo.client.base.IView

interface HeadlinePeriodsView: IView, DatePickerDialog.OnDateSetListener {
    fun showPeriods(periods: List<String>)
}
