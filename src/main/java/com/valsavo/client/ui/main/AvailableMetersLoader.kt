/*
 * Checks which kinds of devices and meters a house has by running four lookups concurrently and
 * packing the four non-empty flags into MainActivity.AvailableMeters.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import com.valsavo.client.modules.house.house.model.House

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun loadAvailableMeters(
    activity: MainActivity,
    house: House
): MainActivity.AvailableMeters {
    // coroutineScope returns only after all four async jobs finish. If one of them fails, the
    // others are cancelled and the exception is rethrown here.
    return coroutineScope {
        val hasElectroDevices = async { MainActivity.getDevicesRepository(activity).allHouseDevicesList(house.id).isNotEmpty() }
        // These three meter lookups force house.idV5 with !!, so a house without it fails the
        // whole call; the device list uses house.id instead.
        val hasElectroMeters = async { MainActivity.getDevicesDao(activity).electroMeters(house.idV5!!).isNotEmpty() }
        val hasHeatMeters = async { MainActivity.getDevicesDao(activity).heatMeters(house.idV5!!).isNotEmpty() }
        val hasWaterMeters = async { MainActivity.getDevicesDao(activity).waterMeters(house.idV5!!).isNotEmpty() }

        MainActivity.AvailableMeters(
            hasElectroDevices.await(),
            hasElectroMeters.await(),
            hasHeatMeters.await(),
            hasWaterMeters.await()
        )
    }
}
