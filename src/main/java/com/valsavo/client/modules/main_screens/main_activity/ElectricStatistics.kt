/*
 * Opens electricity statistics for a house. When the presenter reports electric data, it logs the
 * screen entry and navigates to the statistics screen; otherwise it shows an electric-type
 * notification dialog.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.navigation.StatisticsScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.statistics.StatisticsNotificationFragment
import com.valsavo.client.repositories.analytics.FirebaseAnalytics

suspend fun MainActivity.openElectricStatistics(house: House) {
    val hasElectro = presenter.hasElectric(house)
    if (hasElectro) {
        // The entry is logged only on the path that actually reaches the screen.
        FirebaseAnalytics.logEnterScreen(12)
        Navigator.navigate(StatisticsScreen())
    } else {
        val dialog = StatisticsNotificationFragment.newInstance(StatisticsNotificationFragment.StatisticsType.Electric)
        dialog.show(supportFragmentManager, "StatisticsNotificationFragment")
    }
}
