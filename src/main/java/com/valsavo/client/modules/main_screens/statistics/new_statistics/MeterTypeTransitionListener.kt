/*
 * Works with ConsumptionCollector through fragment.hasData. While the flag is true, collected
 * lists are only stored in currentItems. When the transition ends, the chart is updated with a
 * nested transition set, the stored list goes to the adapter and the flag is cleared. The meter
 * and tariff buttons stay unclickable from the transition start until the nested set ends.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * Reacts to the meter type switch transition: blocks the switch buttons while it runs
 * and shows the latest consumption items once it ends.
 */
class MeterTypeTransitionListener(
    private val fragment: MeterStatisticsFragment
) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        // The buttons are re-enabled only when this set ends, not when the outer transition ends.
        val set = TransitionSet()
        val listener: Transition.TransitionListener = object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                fragment.getBinding().ivMeters.isClickable = true
                fragment.getBinding().ivTariffs.isClickable = true
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        }
        set.addListener(listener)
        fragment.updateConsumptionChart(
            fragment.getBinding().consumptionList,
            transition = set
        )

        fragment.consumptionAdapter.setItems(fragment.currentItems)
        fragment.consumptionAdapter.notifyDataSetChanged()

        // Cleared after the adapter receives currentItems, so later emissions refresh the list
        // directly.
        fragment.hasData = false
    }

    override fun onTransitionStart(transition: Transition) {
        // Set first so any emission during the animation is only stored, not shown.
        fragment.hasData = true
        fragment.getBinding().ivMeters.isClickable = false
        fragment.getBinding().ivTariffs.isClickable = false
    }

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
