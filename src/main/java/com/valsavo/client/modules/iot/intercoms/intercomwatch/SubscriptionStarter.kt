/*
 * Callback that opens the subscription screen from the given context; it does nothing when the
 * context is null.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.Context
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity

internal class SubscriptionStarter(private val context: Context?) : () -> Unit {
    override fun invoke() {
        context?.startActivity(SubscriptionActivity.newIntent(context, true))
    }
}
