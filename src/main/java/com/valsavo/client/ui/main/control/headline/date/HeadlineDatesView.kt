/*
 * Contract through which the dates presenter hands ready-made day labels to the screen.
 */
package com.valsavo.client.ui.main.control.headline.date

import com.valsavo.client.base.IView

interface HeadlineDatesView: IView {
    fun showDates(dates: List<String>)
}
