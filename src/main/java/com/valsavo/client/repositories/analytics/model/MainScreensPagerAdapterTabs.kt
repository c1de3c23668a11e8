/*
 * Integer positions of the main screen pager tabs, 0 to 6, plus two further constants, 11 and 12,
 * outside that sequence.
 */
package com.valsavo.client.repositories.analytics.model

object MainScreensPagerAdapterTabs {

    const val FAVORITES_TAB_POSITION = 0
    const val SCENARIOS_TAB_POSITION = 1
    const val MAIN_TAB_POSITION = 2
    const val NOTIFICATIONS_TAB_POSITION = 3
    const val CAMERAS_TAB_POSITION = 4
    const val STATISTIC_TAB_POSITION = 5
    const val DOORS_TAB_POSITION = 6
    const val CONSUMPTION = 11
    const val ELECTRICAL_STATISTIC = 12
}
