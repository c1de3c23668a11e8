package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Defaults leave format compression unavailable: its value flow completes without emitting
 * anything and writes are ignored until an implementation overrides them.
 */
interface IFormatCompressionInteractor {

    /**
     * Used to check if format compression is available in the camera settings.
     */
    suspend fun formatCompressionAvailable(
        naturalId: String
    ): Boolean = false

    /**
     * Used to get format compression for the camera.
     */
    suspend fun getFormatCompression(
        naturalId: String
    ): Flow<Int?> = flow { }

    /**
     * Used to set format compression for the camera.
     */
    suspend fun setFormatCompression(
        naturalId: String,
        value: Int
    ) { }
}
