/*
 * Builds the list row for a subscription plan that can be bought. The row shows its amount and an
 * arrow and hides the active-state, info and change-state views. A tap on any part of the row
 * hands the plan's SubscriptionType to the given callback.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.SubscriptionItemBinding
import com.valsavo.client.modules.settings.app.subscription.ui.utils.getSubDescription
import com.valsavo.client.repositories.subscription.model.SubscriptionType

fun initPlansSubscriptionDelegate(paySubClickedListener: ((SubscriptionType) -> Unit)): AdapterDelegate<List<SubscriptionItem>> =
    adapterDelegateViewBinding<PlanItem, SubscriptionItem, SubscriptionItemBinding>(
        { layoutInflater, parent -> SubscriptionItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        // This setup runs once for each created view holder, so fixed visibility and the listener
        // are set here and not on every bind.
        binding.run {
            divider.isVisible = true
            paymendBy.isVisible = true
            arrowRight.isVisible = true
            activeState.isVisible = false
            info.isVisible = false
            changeStateBtn.isVisible = false
            // The item is read when the tap happens, so a recycled row reports the plan it shows
            // now, not the one it was created for.
            root.setOnClickListener { paySubClickedListener.invoke(item.subType) }
        }

        bind {
            binding.run {
                subscriptionType.text = item.subType.getSubscriptionHumanName(context)
                description.text = getSubDescription(item.description)
                // The bind block runs on every rebind and rewrites all three texts, so recycled
                // rows never keep an old plan's labels.
                paymendBy.text = item.getHumanAmountFrom(context)
            }
        }
    }
