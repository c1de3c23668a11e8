/*
 * Holds one purchasable plan and turns its raw amount, currency code and day count into display
 * text. getHumanAmountWithPeriod joins the formatted price and the period label. The other two
 * public methods put this text into localized format strings read from the given Context.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import android.content.Context
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.strings.R
import java.util.Locale

data class PlanItem(
    val servicePlanId: Int,
    val subType: SubscriptionType,
    val description: String,
    val amount: String,
    val currency: String,
    val period: Int,
    val facesLimit: Int,
    val guestsLimit: Int,
    val isActive: Boolean
) : SubscriptionItem {

    /**
     * Keeps only the text before the first dot, so "299.00" with "RUB" gives "299 ₽". An amount
     * without a dot is kept whole.
     */
    private fun formatAmountWithCurrency(
        amount: String,
        currency: String
    ): String {
        return "${amount.substringBefore(".")} ${getCurrencySymbol(currency)}"
    }

    /**
     * Only "RUB" has a symbol. Any other code gives an empty string, which leaves a trailing space
     * after the amount.
     */
    private fun getCurrencySymbol(currency: String): String {
        return when (currency) {
            "RUB" -> "₽"
            else -> ""
        }
    }

    // Подпись периода с учётом русских форм множественного числа (день / дня / дней)
    private fun getPeriodLabel(context: Context, period: Int): String {
        // Branch order matters: 28..31 get the month label before the last-digit rules run, so 31
        // never reads as "31" plus the day word. 7, 365 and 366 are caught early in the same way.
        return when {
            period in 28..31 -> context.getString(R.string.statistic_month).lowercase(Locale.getDefault())
            period == 7 -> context.getString(R.string.week).lowercase(Locale.getDefault())
            period == 365 || period == 366 -> context.getString(R.string.statistic_year).lowercase(Locale.getDefault())
            // Runs before the last-digit rules, so 11..14 take the days word: 12 gives "12" plus
            // days, not the dnya form. A period of 1 gets the day word with no number.
            period in 5..20 -> "${period} ${context.getString(R.string.days).lowercase(Locale.getDefault())}"
            period == 1 -> context.getString(R.string.day).lowercase(Locale.getDefault())
            period % 10 == 1 -> "$period ${context.getString(R.string.day).lowercase(Locale.getDefault())}"
            period % 10 in 2..4 -> "$period ${context.getString(R.string.dnya).lowercase(Locale.getDefault())}"
            // Zero and negatives fall through to the bare number.
            period % 10 in 5..9 || (period > 0 && period % 10 == 0) -> "$period ${context.getString(R.string.days).lowercase(Locale.getDefault())}"
            else -> period.toString()
        }
    }

    /**
     * Puts the price-with-period text into the subscription_activate_for template.
     */
    fun getHumanActiveAmountWithPeriod(context: Context): String {
        return String.format(
            context.getString(R.string.subscription_activate_for),
            getHumanAmountWithPeriod(context)
        )
    }

    fun getHumanAmountFrom(context: Context): String {
        return String.format(
            context.getString(R.string.subscriptions_amount_from),
            formatAmountWithCurrency(amount, currency)
        )
    }

    /**
     * For amount "299.00", currency "RUB" and period 30 this gives "299 ₽/" followed by the
     * lowercased month string.
     */
    fun getHumanAmountWithPeriod(context: Context): String {
        return "${formatAmountWithCurrency(amount, currency)}/${getPeriodLabel(context, period)}"
    }
}
