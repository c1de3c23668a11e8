/*
 * Uploads a device body under the house's houseIdV5, suspending until the Boolean result returns.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.database.entities.House

suspend fun uploadHouseDevice(house: House, body: DeviceAddBody): Boolean {
    return HouseUploader.uploadDevice(house.houseIdV5, body)
}
