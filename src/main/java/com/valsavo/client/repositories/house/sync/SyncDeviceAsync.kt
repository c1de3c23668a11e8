package com.valsavo.client.repositories.house.sync

import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Add new device to house asynchronously
 * @param house house for device
 * @param body body for add device
 * @return deferred result of adding
 */
internal fun CoroutineScope.syncDeviceAsync(house: House, body: DeviceAddBody): Deferred<Boolean> =
    async { uploadHouseDevice(house, body) }
