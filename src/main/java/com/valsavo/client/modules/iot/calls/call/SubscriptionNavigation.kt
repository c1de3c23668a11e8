/*
 * Opens the subscription screen when invoked, passing true to its intent factory.
 */
package com.valsavo.client.modules.iot.calls.call

import android.content.Context
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity

internal class SubscriptionNavigation(private val context: Context?) : () -> Unit {
    override fun invoke() {
        // With a null context the call does nothing.
        context?.startActivity(
            SubscriptionActivity.newIntent(
                context,
                true,
            ),
        )
    }
}
