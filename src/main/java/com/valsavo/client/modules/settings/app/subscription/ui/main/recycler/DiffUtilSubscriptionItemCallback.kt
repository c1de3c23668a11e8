/*
 * Works out how the subscription list changes when a new list of SubscriptionItem rows arrives.
 * DiffUtil first pairs rows with areItemsTheSame and only then calls areContentsTheSame on each
 * pair, so the content check only ever sees two items of the same class.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback для списка подписок.
 */
class DiffUtilSubscriptionItemCallback : DiffUtil.ItemCallback<SubscriptionItem>() {
    /**
     * The runtime class alone decides identity, so any PlanItem matches any other PlanItem. A plan
     * whose servicePlanId changes therefore shows up as a changed row, not as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(
        oldItem: SubscriptionItem,
        newItem: SubscriptionItem
    ): Boolean = oldItem::class == newItem::class

    /**
     * A changed field makes the paired row rebind. The final else returns true, so pairs of any
     * other SubscriptionItem class always count as unchanged.
     */
    override fun areContentsTheSame(
        oldItem: SubscriptionItem,
        newItem: SubscriptionItem
    ): Boolean = when {
        oldItem is ActiveSubscriptionItem && newItem is ActiveSubscriptionItem ->
            oldItem.id == newItem.id &&
                oldItem.servicePlanId == newItem.servicePlanId &&
                oldItem.payedBy == newItem.payedBy &&
                oldItem.subType == newItem.subType &&
                oldItem.houseName == newItem.houseName &&
                oldItem.activeState == newItem.activeState &&
                oldItem.isAutoPaymentEnable == newItem.isAutoPaymentEnable &&
                oldItem.isOwner == newItem.isOwner &&
                oldItem.facesLimit == newItem.facesLimit &&
                oldItem.guestsLimit == newItem.guestsLimit
        oldItem is PlanItem && newItem is PlanItem ->
            oldItem.servicePlanId == newItem.servicePlanId &&
                oldItem.subType == newItem.subType &&
                oldItem.description == newItem.description &&
                oldItem.currency == newItem.currency &&
                oldItem.amount == newItem.amount &&
                oldItem.period == newItem.period &&
                oldItem.facesLimit == newItem.facesLimit &&
                oldItem.guestsLimit == newItem.guestsLimit
        else -> true
    }
}
