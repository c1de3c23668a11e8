/*
 * Saves each emitted subscription flag on the activity, then asks it to refresh the subscription,
 * in that order.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionStateCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.setSubscribed(value)
        activity.refreshSubscription()
    }

}
