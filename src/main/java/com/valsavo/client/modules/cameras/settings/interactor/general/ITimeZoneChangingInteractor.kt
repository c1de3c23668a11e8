/*
 * Time zone availability, read and write, with inert defaults.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface ITimeZoneChangingInteractor {
    suspend fun timeZoneAvailable(): Boolean = false

    /**
     * Default flow completes empty, giving collectors no index.
     */
    suspend fun getTimeZoneIndex(naturalId: String, houseId: Int): Flow<Int> = flow {}
    suspend fun setTimeZone(naturalId: String, houseId: Int, timeZone: Int) {}
}
