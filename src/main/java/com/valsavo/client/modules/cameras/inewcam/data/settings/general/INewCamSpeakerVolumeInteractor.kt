/*
 * Reads and writes INewCam speaker volume through CmdUtil commands sent on the connection handle
 * looked up by natural id. The caller's scale is one below the device's, so reads subtract one and
 * writes add one. Availability polls the volume query five times with growing pauses, and the
 * actual value arrives later on the settings callback flow rather than as a command result.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.general.ISpeakerVolumeInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class INewCamSpeakerVolumeInteractor : ISpeakerVolumeInteractor {

    companion object {
        private const val VOLUME = "outputvol"
        private const val MAX_VOLUME = 29
    }

    private fun getConnection(naturalId: String): Int =
        INewCamConnectionRepository.getConnection(naturalId)

    override suspend fun speakerVolumeAvailable(naturalId: String): Flow<Boolean> = flow {
        // Emits each of five query results, pausing 2, 4, 6, 8 then 10 seconds after each, about
        // 30 seconds in all.
        for (i in 1..5) {
            emit(CmdUtil.CMD_Get_Volume(getConnection(naturalId)))
            delay(i * 2000L)
        }
    }

    override suspend fun getSpeakerMaxVolume(naturalId: String): Int = MAX_VOLUME

    override suspend fun getSpeakerVolume(naturalId: String, houseId: Int): Flow<Int> =
        INewCamConnectionRepository.subscribeSettingsCallback(naturalId).mapNotNull { nativeData ->
            when (nativeData.cmd) {
                // On 202 the volume query is sent again and -1 is emitted, since every branch
                // yields an Int and mapNotNull drops nothing.
                202 -> {
                    CmdUtil.CMD_Get_Volume(getConnection(naturalId))
                    -1
                }
                200 -> nativeData.json?.let {
                    // A device value of 20 emits 19, while a reply without JSON or without
                    // outputvol emits -1.
                    if (it.has(VOLUME)) it.getInt(VOLUME) - 1 else null
                } ?: -1
                else -> -1
            }
        }.flowOn(dispatcherIO)

    override suspend fun setSpeakerVolume(naturalId: String, houseId: Int, volume: Int) {
        // Adds one to reach the device scale, so a volume of 5 is sent as 6.
        CmdUtil.CMD_Set_Volume(getConnection(naturalId), volume + 1)
    }
}
