/*
 * Creates a controller entity for a house, saves it locally with the house's V5 id, then uploads
 * it and reports the upload outcome through the callback.
 */
package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.Creater
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.repositories.house.sync.HouseUploader
import timber.log.Timber

internal suspend fun addControllerToHouse(
    houseId: Int,
    ccId: String,
    name: String,
    pin: String,
    room: String,
    result: (Boolean) -> Unit
) {
    Timber.d("[Internal CC] addControllerToHouse houseId $houseId ccId $ccId name $name")
    // An unknown house returns early without ever invoking the callback.
    val house = ControllerRepository.houseManager.getHouseById(houseId) ?: return
    val cc = Creater.createControllerEntity(houseId, ccId, name, pin, room)
    // Set before updateInDb so the stored record carries the house's V5 id.
    cc.houseIdV5 = house.houseIdV5
    cc.updateInDb()

    val addBody = cc.toDeviceAddBody(pin)
    Timber.d("[Internal CC] addControllerToHouse addBody $addBody")
    val success = HouseUploader.uploadDevice(house.houseIdV5, addBody)
    result.invoke(success)
}
