/*
 * Gives a bound view a fixed two-item list of headline labels read from string resources, sent as
 * soon as binding completes.
 */
package com.valsavo.client.ui.main.control.headline.period

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter

class HeadlineScenarioPresenter : BasePresenter<HeadlineScenarioView>() {

    override fun bind(view: HeadlineScenarioView) {
        super.bind(view)
        showList()
    }

    fun showList() {
        val context = ValsavoApplication.getContext()
        // With no view bound, the labels are never read and nothing is shown.
        view?.showHeadlines(
            listOf(
                context.getString(R.string.scripts_finger_button_name),
                context.getString(R.string.scripts_if_button_name)
            )
        )
    }
}
