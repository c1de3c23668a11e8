/*
 * Holds one device's consumption, price, per-tariff prices and statistics for display. Two items
 * are equal when their id and name match.
 */
package com.valsavo.client.modules.statistics

class StatisticDeviceItem(
    val id: String,
    var name: String,
    var icon: Int,
    val color: Int,
    val consumption: Double,
    val statistic: List<DeviceStatistic>?,
    val price : Double,
    val pricesByTariff : Triple<Double,Double,Double>
) {
    var   secondName : String? = null
    var isTsuDevice = false
    override fun equals(other: Any?): Boolean {
        if (other !is StatisticDeviceItem) return false
        // When id or name differs, this falls back to reference identity. Because name is mutable,
        // renaming an item changes its equality and its hash.
        return if (this.id == other.id && this.name == other.name) {
            true
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Mixes id and name with the usual 31 multiplier, the same fields that equals compares.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Only the id is checked, so a named item with an empty id still counts as empty.
     */
    fun isEmpty(): Boolean {
        return id.isEmpty()
    }
}
