/*
 * Declares a firmware update contract whose default startUpdate returns a flow that completes
 * without emitting any FirmwareUpdate state.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general.about

import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IFirmwareUpdateInteractor {

    suspend fun startUpdate(naturalId: String, houseId: Int): Flow<FirmwareUpdate> {
        return flow { }
    }
}
