/*
 * Bridges intercom notification settings to the relays repository. Reading maps the intercom flow
 * to its notify flag, drops null flags and runs upstream work on the IO dispatcher. Writing first
 * logs an analytics event with the new value, then asks the repository to store it.
 */
package com.valsavo.client.modules.iot.intercoms.settings

import com.valsavo.client.modules.iot.interactor.IOTNotificationInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IntercomNotificationInteractor : IOTNotificationInteractor {
    override suspend fun isNotificationEnabled(naturalId: String, houseIdV5: String): Flow<Boolean> {
        return IntercomRelaysRepository.getIntercomByNaturalId(naturalId, houseIdV5)
            .mapNotNull { it.notify }
            .flowOn(dispatcherIO)
    }

    override suspend fun setNotification(naturalId: String, isNotificationEnable: Boolean) {
        FirebaseAnalytics.logTurnOffNotificationIntercoms(isNotificationEnable)
        IntercomRelaysRepository.updateNotificationEnable(
            naturalId,
            isNotificationEnable,
        )
    }
}
