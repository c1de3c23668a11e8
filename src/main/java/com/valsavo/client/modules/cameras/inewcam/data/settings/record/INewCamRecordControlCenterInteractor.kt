/*
 * Exposes control-center recording for this camera type, leaving both availability and the enabled
 * flow to the IRecordControlCenterInteractor defaults.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordControlCenterInteractor
import kotlinx.coroutines.flow.Flow

class INewCamRecordControlCenterInteractor : IRecordControlCenterInteractor {
    override suspend fun recordControlCenterAvailable(
        naturalId: String
    ): Boolean {
        return super.recordControlCenterAvailable(naturalId)
    }

    override suspend fun isRecordControlCenterEnabled(
        naturalId: String
    ): Flow<Boolean> {
        return super.isRecordControlCenterEnabled(naturalId)
    }
}
