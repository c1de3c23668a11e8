/*
 * Launches the subscription screen through SubscriptionActivity.newIntent with the flag true,
 * using the base fragment's context. It does nothing when that context is null.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity

/** Opens the subscription screen from the dashboard. */
internal class DashboardSubscriptionLambda(
    private val base: DeviceMainFragmentBase,
) {
    operator fun invoke() {
        val context = base.context
        if (context != null) {
            context.startActivity(SubscriptionActivity.newIntent(context, true))
        }
    }
}
