package com.valsavo.client.modules.add_device.cam.fenrofen

import com.valsavo.client.modules.add_device.AddDeviceRepository
import kotlinx.coroutines.delay

/**
 * Reports the added camera to [AddDeviceRepository] via [AddDeviceRepository.startedAddingFenrofenCam],
 * waits 500 ms and then emits step 7 to the presenter's state flow.
 */
internal suspend fun AddFenrofenPresenter.saveAfterAdding(naturalId: String) {
    AddDeviceRepository.startedAddingFenrofenCam(naturalId, model)

    delay(500)

    // Emitted only after reporting succeeds and 500 ms pass; a throw from reporting skips it.
    stateFlow.emit(7)
}
