/*
 * Optional recording-time settings per camera and house, inert by default.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal interface ITimeRecordInteractor {
    suspend fun setTimeRecord(naturalId: String, houseId: Int, value: Int) {

    }

    suspend fun timeRecordAvailable(naturalId: String, houseId: Int): Boolean = false
    /**
     * Reads back a Calendar although setTimeRecord writes an Int, and the default flow emits
     * nothing.
     */
    suspend fun getTimeRecord(naturalId: String, houseId: Int): Flow<Calendar> = flow {}
}
