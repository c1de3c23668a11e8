/*
 * Opens consumption statistics for a house. Without a subscription it starts the subscription
 * screen instead. With a subscription it shows the meter statistics dialog when the presenter
 * reports consumption data, or a consumption notification dialog when it does not.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.modules.statistics.StatisticsNotificationFragment
import com.valsavo.client.repositories.analytics.FirebaseAnalytics

suspend fun MainActivity.openConsumptionStatistics(house: House) {
    // The subscription is checked first, so hasConsumption is only queried for subscribed houses.
    val hasSubscription = presenter.hasSubscription(house)

    if (!hasSubscription) {
        startActivity(
            SubscriptionActivity.newIntent(this, true)
        )
    } else {
        val hasConsumption = presenter.hasConsumption(house)
        if (hasConsumption) {
            FirebaseAnalytics.logEnterScreen(11)
            val dialog = MeterStatisticsFragment.newInstance()
            dialog.show(supportFragmentManager, "FavoritesEditorFragment")
        } else {
            val dialog = StatisticsNotificationFragment.newInstance(StatisticsNotificationFragment.StatisticsType.Consumption)
            dialog.show(supportFragmentManager, "StatisticsNotificationFragment")
        }
    }
}
