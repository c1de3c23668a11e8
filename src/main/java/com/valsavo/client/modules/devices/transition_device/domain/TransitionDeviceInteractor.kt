/*
 * Suspending operations that list the houses a device can go to, then move or copy the device into
 * one of them.
 */
package com.valsavo.client.modules.devices.transition_device.domain

import com.valsavo.client.database.entities.House

interface TransitionDeviceInteractor {
    suspend fun getAvailableHouses(naturalId: TransitionDeviceIdentifier): List<House>
    suspend fun moveToHouse(naturalId: TransitionDeviceIdentifier, house: House)
    suspend fun copyToHouse(naturalId: TransitionDeviceIdentifier, house: House)
}
