package com.valsavo.client.modules.house.tariffs

/**
 * A screen that shows money values and is told to refresh them after the currency was changed in
 * the tariff settings.
 */
interface MoneyCurrencyChangeable {
    fun changeMoneyCurrency()
}
