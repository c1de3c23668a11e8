/*
 * Holds the data for one active subscription row that the active subscription delegate renders, as
 * one kind of SubscriptionItem in the list.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import com.valsavo.client.repositories.subscription.model.SubscriptionType

data class ActiveSubscriptionItem (
    val id: Int,
    val servicePlanId: Int,
    val subType: SubscriptionType?,
    val payedBy: PayedBy,
    val houseName: String,
    val activeState: ActiveState,
    val isAutoPaymentEnable: Boolean,
    val isOwner: Boolean,
    val facesLimit: Int,
    val guestsLimit: Int
) : SubscriptionItem
