/*
 * Serves the format-compression setting. Reads come from the shared last device parameters state
 * mapped to h265Enable. Writes go straight to the SDK singleton with a callback that only logs.
 * naturalId does not choose a device on either path; it only appears in the log text.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.settings.interactor.video.IFormatCompressionInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class FenrofenFormatCompressionInteractor : IFormatCompressionInteractor {
    /**
     * Reports the setting as unavailable for every naturalId.
     */
    override suspend fun formatCompressionAvailable(naturalId: String): Boolean {
        return false
    }

    /**
     * filterNotNull drops null values, so collectors see only loaded parameters.
     */
    override suspend fun getFormatCompression(naturalId: String): Flow<Int> {
        return FenrofenFormatCompressionFlow(
            GetParametrsDeviceRepository.lastDeviceParamsState
                .filterNotNull()
        )
    }

    /**
     * Does not suspend for the callback. The caller cannot learn whether the change succeeded.
     */
    override suspend fun setFormatCompression(naturalId: String, value: Int) {
        FenrofenUser.getInstance().setVideoEncoding(
            value,
            FenrofenFormatCompressionCallback(
                naturalId,
                value
            )
        )
    }
}
