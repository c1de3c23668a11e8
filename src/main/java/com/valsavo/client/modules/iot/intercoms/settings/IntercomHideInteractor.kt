/*
 * Reads and sets whether an intercom is hidden. isHidden emits the hidden flag from the
 * repository's intercom flow, skipping nulls, with the upstream work on dispatcherIO. setHide
 * writes visibility by natural id alone.
 */
package com.valsavo.client.modules.iot.intercoms.settings

import com.valsavo.client.modules.iot.interactor.IOTHideInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IntercomHideInteractor : IOTHideInteractor {
    override suspend fun isHidden(naturalId: String, houseIdV5: String): Flow<Boolean> {
        return IntercomRelaysRepository.getIntercomByNaturalId(naturalId, houseIdV5).mapNotNull {
            it.hidden
        }.flowOn(dispatcherIO)
    }

    override suspend fun setHide(naturalId: String, idV5: String, houseIdV5: String, hidden: Boolean) {
        // Every request to hide is logged, even when the intercom is already hidden; unhiding logs
        // nothing.
        if (hidden) {
            FirebaseAnalytics.logIntercomAddToHidden("intercom_add_to_hidden_from_inner")
        }
        IntercomRelaysRepository.updateVisibility(naturalId, hidden)
    }
}
