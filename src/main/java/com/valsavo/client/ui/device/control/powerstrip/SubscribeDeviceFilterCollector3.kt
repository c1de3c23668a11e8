/*
 * SubscribeDeviceFilterFlow3 wraps the caller's collector in this class for the length of one
 * collection.
 */
package com.valsavo.client.ui.device.control.powerstrip

import kotlinx.coroutines.flow.FlowCollector

// Пропускает дальше только непустые строки
class SubscribeDeviceFilterCollector3(
    val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        when (value.length) {
            // Only length zero is dropped, so a string of spaces such as " " still passes.
            0 -> {
                // ничего не делаем
            }
            else -> {
                collector.emit(value)
            }
        }
    }
}
