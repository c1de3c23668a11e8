/*
 * Holds statistic values and prices keyed by a day number; comparisons order instances by day
 * alone.
 */
package com.valsavo.client.model.entity

import com.valsavo.client.entity.statistic.PDailyStatModel

class DeviceStatistic(var day: Long, var values: MutableList<Double>):Comparable<DeviceStatistic>{

    var price: Double = 0.0
    var statModel: PDailyStatModel? = null
    var prices: Array<Double> = arrayOf(0.0,0.0,0.0)

    override fun compareTo(other: DeviceStatistic): Int {
        // Compares explicitly rather than subtracting Longs, which could overflow when narrowed to
        // Int.
        return if (day < other.day) -1 else if(day == other.day) 0 else 1
    }

    override fun toString(): String {
        return "RelayStatistic(day=$day, values=$values)"
    }

}
