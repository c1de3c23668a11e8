/*
 * Holds one device's consumption, price, per-tariff prices and optional statistic list; equality
 * and hashing depend only on id and name.
 */
package com.valsavo.client.model.entity

class StatisticDeviceItem(
    val id: String,
    var name: String,
    var icon: Int,
    val color: Int,
    val consumption: Double,
    val statistic: List<DeviceStatistic>?,
    val price: Double,
    val pricesByTariff: Triple<Double, Double, Double>
) {
    var secondName: String? = null
    var isTsuDevice = false

    /**
     * An item with an empty id counts as empty.
     */
    val isEmpty: Boolean
        get() = id.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (other !is StatisticDeviceItem)
            return false

        if (id == other.id && name == other.name)
            return true

        // Any.equals compares identity, so items whose ids or names differ are equal only when
        // they are the same instance.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
