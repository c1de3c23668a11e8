/*
 * Optional recording-schedule settings per camera and house, with no-op setters and empty-flow
 * getters by default.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal interface IRecordScheduleInteractor {
    /**
     * The schedule is written as a String here but read back as ScheduleTime by
     * getRecordScheduleTime.
     */
    suspend fun setRecordScheduleTime(naturalId: String, houseId: Int, value: String) {}

    suspend fun setRecordScheduleEnabled(naturalId: String, houseId: Int, enabled: Boolean) {}

    suspend fun isRecordScheduleEnabled(naturalId: String, houseId: Int): Flow<Boolean> = flow {}

    suspend fun getRecordScheduleTime(naturalId: String, houseId: Int): Flow<ScheduleTime> = flow {}

    /**
     * Unlike the other members, this takes no houseId and returns false unless overridden.
     */
    suspend fun recordScheduleAvailable(naturalId: String): Boolean = false
}
