/*
 * Reads and renames an intercom through IntercomRelaysRepository. getName emits the intercom's
 * name from the repository flow, dropping nulls, on dispatcherIO.
 */
package com.valsavo.client.modules.iot.intercoms.settings

import com.valsavo.client.modules.iot.interactor.IOTNameInteractor
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IntercomNameInteractor : IOTNameInteractor {
    override suspend fun getName(naturalId: String, houseIdV5: String): Flow<String> {
        return IntercomRelaysRepository.getIntercomByNaturalId(naturalId, houseIdV5).mapNotNull {
            it.name
        }.flowOn(dispatcherIO)
    }

    override suspend fun setName(naturalId: String, idV5: String, houseIdV5: String, name: String) {
        // Only naturalId is passed on; idV5 and houseIdV5 go unused here, unlike the house-scoped
        // read in getName.
        IntercomRelaysRepository.updateName(naturalId, name)
    }
}
