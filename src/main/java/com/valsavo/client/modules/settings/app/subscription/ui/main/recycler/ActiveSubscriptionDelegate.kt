/*
 * Builds the RecyclerView row for an active subscription with the adapterdelegates view-binding
 * DSL. The block runs once for each view holder it creates. It styles the cancel button in the
 * error color and wires listeners that read whichever item is bound when clicked. The bind section
 * runs on every bind, fills the row from an ActiveSubscriptionItem and gets its status line from
 * formatActiveState.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.SubscriptionItemBinding
import com.valsavo.client.modules.settings.app.subscription.ui.utils.getSubDescription
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.strings.R

/**
 * Starts from the plain status label and replaces it when there is expiry text X. Activated with
 * auto payment gives "<active>. <next pay> X". Activated without auto payment gives "<before>: X",
 * which drops the status label. Canceled gives "<canceled>: X".
 */
private fun formatActiveState(context: Context, activeState: ActiveState, isAutoPaymentEnable: Boolean): String {
    var value = when (activeState) {
        is ActiveState.Activated -> context.getString(R.string.subscriptions_active_state)
        is ActiveState.Canceled -> context.getString(R.string.subscriptions_canceled_state)
    }
    val datePeriod = activeState.expired
    // Empty expiry text leaves only the status label.
    if (datePeriod.isNotEmpty()) {
        value = when (activeState) {
            is ActiveState.Activated -> {
                if (isAutoPaymentEnable) {
                    val str2 = context.getString(R.string.subscriptions_activated_state_next_pay)
                    "$value. $str2 $datePeriod"
                } else {
                    val str2 = context.getString(R.string.subscriptions_active_state_before)
                    "$str2: $datePeriod"
                }
            }

            is ActiveState.Canceled -> "$value: $datePeriod"
        }
    }
    return value
}

fun initActiveSubscriptionDelegate(
    cancelSubClickedListener: ((ActiveSubscriptionItem) -> Unit),
    clickInfoListener: ((Int, SubscriptionType) -> Unit)
): AdapterDelegate<List<SubscriptionItem>> = adapterDelegateViewBinding<ActiveSubscriptionItem, SubscriptionItem, SubscriptionItemBinding>(
    viewBinding = { layoutInflater, parent ->
        SubscriptionItemBinding.inflate(layoutInflater, parent, false)
    },
    block = {
        binding.changeStateBtn.text = getString(R.string.subscription_cancel)
        binding.changeStateBtn.setOnClickListener {
            cancelSubClickedListener.invoke(item)
        }
        binding.changeStateBtn.setOnLongClickListener { 
            // A long press does the same as a tap.
            cancelSubClickedListener.invoke(item)
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
        binding.changeStateBtn.strokeColor = ContextCompat.getColorStateList(binding.root.context, com.valsavo.client.theme.R.color.md_theme_light_error)
        binding.changeStateBtn.setTextColor(ContextCompat.getColor(binding.root.context, com.valsavo.client.theme.R.color.md_theme_light_error))

        binding.info.setOnClickListener { clickInfoListener.invoke(item.servicePlanId, item.subType ?: SubscriptionType.Standard) }

        bind {
            // A null subType sets null text, which leaves the label empty.
            binding.subscriptionType.text = item.subType?.getSubscriptionHumanName(context)

            val paymendBy = item.payedBy
            // Any payer other than USER shows the divider and the payer label.
            val isUK = paymendBy != PayedBy.USER
            binding.divider.isVisible = isUK
            binding.paymendBy.isVisible = isUK
            // The else branch covers USER, whose label is hidden, and any other payer, which shows
            // an empty label.
            binding.paymendBy.text = when (paymendBy) {
                PayedBy.PROMO -> getString(R.string.promo_period)
                PayedBy.CLIENT -> getString(R.string.subscription_uk_payment)
                else -> ""
            }
            val description = getString(R.string.subscriptions_house) + "${item.houseName}"
            binding.description.text = getSubDescription(description)

            binding.activeState.isVisible = true
            binding.activeState.text = formatActiveState(context, item.activeState, item.isAutoPaymentEnable)
            // Cancel is offered only when the user pays, owns the subscription and has auto
            // payment on. It is recomputed on every bind, so a recycled row never keeps the button
            // from an earlier item.
            binding.changeStateBtn.isVisible = item.payedBy == PayedBy.USER && item.isOwner && item.isAutoPaymentEnable
        }
    }
)
