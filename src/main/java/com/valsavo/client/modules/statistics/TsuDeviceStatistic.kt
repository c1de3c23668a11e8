/*
 * Holds one device's statistic value; price and prices sit outside the constructor, so the data
 * class's equals ignores them.
 */
package com.valsavo.client.modules.statistics

data class TsuDeviceStatistic(
    val deviceId: String,
    val deviceName: String,
    val deviceIcon: Int,
    var value: Double,
) {

    var price = 0.0
    var prices: Array<Double> = arrayOf(0.0, 0.0, 0.0)
}
