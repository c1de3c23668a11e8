/*
 * Implements record-disable support for this camera type by forwarding availability, the enabled
 * flow and the setter to the IRecordDisableInteractor defaults, sending no camera command itself.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordDisableInteractor
import kotlinx.coroutines.flow.Flow

class INewCamRecordDisableInteractor : IRecordDisableInteractor {
    override suspend fun recordDisableAvailable(
        naturalId: String
    ): Boolean {
        return super.recordDisableAvailable(naturalId)
    }

    override suspend fun isRecordDisableEnabled(
        naturalId: String
    ): Flow<Boolean> {
        return super.isRecordDisableEnabled(naturalId)
    }

    override suspend fun setRecordDisable(
        naturalId: String,
        enable: Boolean
    ) {
        super.setRecordDisable(naturalId, enable)
    }
}
