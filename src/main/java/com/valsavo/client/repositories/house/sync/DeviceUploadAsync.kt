/*
 * Starts a device upload for the house's houseIdV5 as a coroutine in the receiver scope and
 * returns its Deferred Boolean result without suspending.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun CoroutineScope.uploadDeviceAsync(house: House, body: DeviceAddBody): Deferred<Boolean> {
    return async {
        HouseUploader.uploadDevice(house.houseIdV5, body)
    }
}
