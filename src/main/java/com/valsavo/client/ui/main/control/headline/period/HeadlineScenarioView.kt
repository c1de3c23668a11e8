/*
 * Screen contract that receives headline labels from its presenter for display.
 */
package com.valsavo.client.ui.main.control.headline.period

import com.valsavo.client.base.IView

interface HeadlineScenarioView : IView {
    fun showHeadlines(headlines: List<String>)
}
