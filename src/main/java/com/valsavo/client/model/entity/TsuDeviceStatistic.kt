/*
 * Data-class equality covers only the constructor fields, not price or prices.
 */
package com.valsavo.client.model.entity

data class TsuDeviceStatistic(
    val deviceId: String,
    val deviceName: String,
    val deviceIcon: Int,
    var value: Double) {

    var price = 0.0
    var prices = arrayOf(0.0, 0.0, 0.0)
}
