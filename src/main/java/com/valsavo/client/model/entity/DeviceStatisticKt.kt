@file:JvmName("DeviceStatisticKt")

package com.valsavo.client.model.entity

// Adds values index by index; indices missing in the other statistic count as zero.
inline operator fun DeviceStatistic.plus(deviceStatistic: DeviceStatistic): DeviceStatistic {
    price += deviceStatistic.price
    this.prices.indices.forEach { i ->
        if (i in deviceStatistic.prices.indices) this.prices[i] += deviceStatistic.prices[i]
    }

    // Keeps this list's length: [1,2] plus [5] gives [6,2]; the other's extra values are dropped.
    this.values = this.values.mapIndexed { i, v ->
        val imported = deviceStatistic.values.run {
            if (i in 0..this.lastIndex) {
                this[i]
            } else
                0.0
        }
        v + imported
    }.toMutableList()

    // The receiver is mutated and returned, so a + b changes a.
    return this
}
