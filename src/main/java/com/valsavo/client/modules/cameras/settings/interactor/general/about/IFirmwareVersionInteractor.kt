/*
 * Declares firmware version lookups whose defaults are flows that complete without emitting, so
 * nothing is reported until an implementation overrides them.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general.about

import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IFirmwareVersionInteractor {

    suspend fun getFirmwareVersion(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    suspend fun updateAvailable(naturalId: String, houseId: Int): Flow<FirmwareInfo> {
        return flow { }
    }
}
