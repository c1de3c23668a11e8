/*
 * Hands every record-disable call to the default implementations in IRecordDisableInteractor, so
 * Yoosee cameras get exactly that interface's default behaviour. The
 * super<IRecordDisableInteractor> qualifier names which interface's default is called; changing
 * Yoosee behaviour means replacing one of these delegations.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordDisableInteractor
import kotlinx.coroutines.flow.Flow

/**
 * Interactor for Record Disable settings of Yoosee cameras
 */
class YooseeRecordDisableInteractor : IRecordDisableInteractor {

    override suspend fun isRecordDisableEnabled(naturalId: String): Flow<Boolean> {
        return super<IRecordDisableInteractor>.isRecordDisableEnabled(naturalId)
    }

    override suspend fun recordDisableAvailable(naturalId: String): Boolean {
        return super<IRecordDisableInteractor>.recordDisableAvailable(naturalId)
    }

    override suspend fun setRecordDisable(naturalId: String, enabled: Boolean) {
        return super<IRecordDisableInteractor>.setRecordDisable(naturalId, enabled)
    }
}
