/*
 * Header markers that split the active subscription from the other offers.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

sealed class SubscriptionSection : SubscriptionItem {
    object Active : SubscriptionSection()
    object OtherOffers : SubscriptionSection()
}
