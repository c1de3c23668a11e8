/*
 * Supplies the fixed period names from the statistic_periods string array to the bound view,
 * sending them again on every bind.
 */
package com.valsavo.client.ui.main.control.headline.period

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter

class HeadlinePeriodsPresenter : BasePresenter<HeadlinePeriodsView>() {

    override fun bind(view: HeadlinePeriodsView) {
        super.bind(view)

        showList()
    }

    /**
     * Does nothing while no view is bound.
     */
    fun showList() {
        view?.showPeriods(
            ValsavoApplication.getContext().resources
                .getStringArray(R.array.statistic_periods)
                .toList()
        )
    }
}
