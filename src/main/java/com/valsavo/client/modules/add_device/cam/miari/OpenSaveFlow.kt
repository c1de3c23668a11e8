/*
 * Registers the device under the presenter's houseId, waits 500 ms, then emits event 7 on
 * presenter.eventFlow.
 */
package com.valsavo.client.modules.add_device.cam.miari

import com.valsavo.client.modules.add_device.AddDeviceRepository
import kotlinx.coroutines.delay

private suspend fun openSaveFlow(id: String, presenter: AddMiaryPresenter) {
    val houseId = presenter.houseId
    AddDeviceRepository.addDevice(id, houseId)
    delay(500)

    presenter.eventFlow.emit(7)
}
