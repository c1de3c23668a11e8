/*
 * Speaker volume queries and setter whose defaults do nothing: flows complete empty, max volume is
 * zero.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface ISpeakerVolumeInteractor {
    suspend fun speakerVolumeAvailable(naturalId: String): Flow<Boolean> = flow { }
    suspend fun getSpeakerVolume(naturalId: String, houseId: Int): Flow<Int> = flow {}
    /**
     * Zero default means no volume range until overridden.
     */
    suspend fun getSpeakerMaxVolume(naturalId: String): Int = 0
    suspend fun setSpeakerVolume(naturalId: String, houseId: Int, volume: Int) {}
}
