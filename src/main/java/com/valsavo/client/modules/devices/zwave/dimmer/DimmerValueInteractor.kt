/*
 * Publishes a dimmer's brightness as a flow read from the database on the IO dispatcher, and
 * writes a clamped brightness back through the device model. Reads and writes look the device up
 * by the same natural id, mode and house id, but they pass them to the DAO in different argument
 * orders.
 */
package com.valsavo.client.modules.devices.zwave.dimmer

import com.valsavo.client.base.devices.cc.devices.Dimmer
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class DimmerValueInteractor(
    private val deviceDao: DeviceDao,
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
) {
    companion object {
        const val MIN_VALUE = 0
        const val MAX_VALUE = 100
    }

    /**
     * Built once per interactor, so every collector of dimmerValue watches the same database row.
     */
    private val deviceFlow = deviceDao.getDeviceByNaturalIdFlow(
        naturalId, deviceMode, houseId
    )

    /**
     * Collectors get MIN_VALUE first, before the database answers; a device that is not a Dimmer
     * maps to 0. Repeated brightness values from the database are dropped.
     */
    fun dimmerValue(): Flow<Int> = deviceFlow
        .map { entity ->
            val device = entity.toDev()
            when (device) {
                is Dimmer -> device.brightness
                else -> return@map 0
            }
        }
        .distinctUntilChanged()
        .onStart { emit(MIN_VALUE) }
        .flowOn(dispatcherIO)

    /**
     * Returns without sending when no row is found or the device is not a Dimmer.
     */
    suspend fun setValue(value: Int) {
        val device = deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)
        val baseDevice = device?.toDev() ?: return
        val dimmer = baseDevice as? Dimmer ?: return
        // The check compares the value before clamping: with brightness 100, a request of 150
        // still gets clamped to 100 and sent.
        if (dimmer.brightness != value) {
            var newValue = value
            if (newValue > MAX_VALUE) newValue = MAX_VALUE
            else if (newValue < MIN_VALUE) newValue = MIN_VALUE
            dimmer.brightness = newValue
            dimmer.sendBrightnessProperty()
        }
    }
}
