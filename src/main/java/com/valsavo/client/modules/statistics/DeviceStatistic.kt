/*
 * Holds one day's values with a price, three tariff prices and an optional daily model, ordered by
 * day; plus folds another day into it.
 */
package com.valsavo.client.modules.statistics

class DeviceStatistic(var day: Long, var values: MutableList<Double>) : Comparable<DeviceStatistic> {
    override fun toString(): String {
        return "RelayStatistic(day=$day, values=$values)"
    }

    override fun compareTo(other: DeviceStatistic): Int {
        return day.compareTo(other.day)
    }

    var price: Double = 0.0
    var statModel: PDailyStatModel? = null
    var prices = arrayOf(0.0, 0.0, 0.0)
}

operator fun DeviceStatistic.plus(deviceStatistic: DeviceStatistic) : DeviceStatistic {
    this.price += deviceStatistic.price
    this.prices = Array(prices.size) { i -> prices[i] + (deviceStatistic.prices.getOrNull(i) ?: 0.0) }
    // Keeps this list's length: values missing from the other list add 0, and its extra values are
    // dropped.
    this.values = values.mapIndexed { i, v->
        v + if (i in 0..deviceStatistic.values.lastIndex) deviceStatistic.values[i] else 0.0
    }.toMutableList()

    return this
}
