/*
 * Defines the subscription tiers as parcelable singleton objects of a sealed class, mapping Pro
 * and Standard to localized display names and to the constant name strings, and parsing those
 * strings back into objects.
 */
package com.valsavo.client.repositories.subscription.model

import android.content.Context
import android.os.Parcelable
import com.valsavo.client.strings.R
import kotlinx.parcelize.Parcelize

sealed class SubscriptionType: Parcelable {
    @Parcelize
    data object Standard: SubscriptionType()
    @Parcelize
    data object Pro: SubscriptionType()
    @Parcelize
    data object Unlimited: SubscriptionType()

    fun getSubscriptionHumanName(context: Context) = when {
        this == Pro -> context.getString(R.string.subscription_name_pro)
        this == Standard -> context.getString(R.string.subscription_name_standart)
        else -> "NotFoundPlanException"
    }

    val subscriptionServerName: String
        get() = when {
            this == Pro -> PRO
            this == Standard -> STANDARD
            else -> "NotFoundPlanException"
        }

    companion object {
        const val STANDARD = "standard"
        const val PRO = "pro"

        /**
         * Reverse of subscriptionServerName for the two constants: matching is exact and
         * case-sensitive, so "Pro", null or any other text yields null.
         */
        fun getSubscriptionTypeByName(name : String?) : SubscriptionType? {
            return when {
                name == STANDARD -> Standard
                name == PRO -> Pro
                else -> null
            }
        }
    }
}
