package com.valsavo.client.api.models

/**
 * Стоимость данных расходного счетчика для статистики, соответствует JSON:
 *      "type": "water",
 *      "cold_price": 0.0,
 *      "hot_price": 0.0
 */
class StatisticTariffsResponseWater(
    var type: String = TYPE_WATER,
    var cold_price: Double = TYPE_PRICE_COLD,
    var hot_price: Double = TYPE_PRICE_HOT
) {
    companion object {
        const val TYPE_WATER: String = "water"
        const val TYPE_PRICE_COLD: Double = 0.0
        const val TYPE_PRICE_HOT: Double = 0.0
    }

}
