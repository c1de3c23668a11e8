/*
 * Stores the chosen tariff currency code in a private SharedPreferences file and turns a code into
 * a display symbol. getTariffCurrencySymbol reads the stored code and passes it to
 * getTariffCurrencySymbolByCode, and putTariffCurrencyCode writes the value those reads return.
 */
package com.valsavo.client.modules.house.tariffs

import android.content.Context
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.strings.R

object TariffCurrencyHelper {

    private const val TARIFF_CURRENCY_CODE = "tariffCurrency"
    private const val TARIFF_PREFERENCE_NAME = "tariffPreferenceName"

    /**
     * Returns the saved code, or else the build's default; the code_money_currency resource is
     * used only when getString yields null.
     */
    fun getTariffCurrencyCode(context: Context): String {
        return context.getSharedPreferences(
            TARIFF_PREFERENCE_NAME,
            Context.MODE_PRIVATE
        ).getString(
            TARIFF_CURRENCY_CODE,
            WhiteLabelConfig.defaultCurrencyForBuild
        )
            ?: context.getString(R.string.code_money_currency)
    }

    fun getTariffCurrencySymbol(context: Context): String {
        return getTariffCurrencySymbolByCode(
            context,
            getTariffCurrencyCode(context)
        )
    }

    fun getTariffCurrencySymbolByCode(context: Context, code: String): String {
        // Codes are compared with localized string resources in order until one matches. A code
        // not listed here, for example an empty string, gets the generic money_currency string
        // instead of throwing.
        return when (code) {
            context.getString(R.string.code_money_rus) ->
                context.getString(R.string.symbol_money_rus)
            context.getString(R.string.code_money_kzt) ->
                context.getString(R.string.symbol_money_kzt)
            context.getString(R.string.code_money_try) ->
                context.getString(R.string.symbol_money_try)
            context.getString(R.string.code_money_aed) ->
                context.getString(R.string.symbol_money_aed)
            context.getString(R.string.code_money_eur) ->
                context.getString(R.string.symbol_money_eur)
            context.getString(R.string.code_money_usd) ->
                context.getString(R.string.symbol_money_usd)
            else -> context.getString(R.string.money_currency)
        }
    }

    /**
     * apply() writes to disk asynchronously, but the next getTariffCurrencyCode call already sees
     * the new value in memory.
     */
    fun putTariffCurrencyCode(context: Context, code: String) {
        context.getSharedPreferences(
            TARIFF_PREFERENCE_NAME,
            Context.MODE_PRIVATE
        ).edit().putString(TARIFF_CURRENCY_CODE, code).apply()
    }

}
