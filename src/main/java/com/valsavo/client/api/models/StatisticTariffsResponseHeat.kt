/*
 * Heat tariff for statistics: a type tag, which defaults to "heat", and a single price, which
 * defaults to 0.0.
 */
package com.valsavo.client.api.models

class StatisticTariffsResponseHeat(
    var type: String = TYPE_HEAT,
    var price: Double = TYPE_PRICE
) {
    companion object {
        const val TYPE_HEAT: String = "heat"
        const val TYPE_PRICE: Double = 0.0
    }

}
