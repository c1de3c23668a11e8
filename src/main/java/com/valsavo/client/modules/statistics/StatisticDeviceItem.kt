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
    /**
     * Two items are equal when both id and name match; otherwise only the same instance counts as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is StatisticDeviceItem) return false
        return if (this.id == other.id && this.name == other.name) {
            true
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Mixes fields with the usual 31 multiplier; a null statistic or secondName adds 0.
        var result = name.hashCode()
        result = 31 * result + icon
        result = 31 * result + color
        result = 31 * result + consumption.hashCode()
        result = 31 * result + (statistic?.hashCode() ?: 0)
        result = 31 * result + (secondName?.hashCode() ?: 0)
        return result
    }

    fun isEmpty(): Boolean {
        return id.isEmpty()
    }
}
