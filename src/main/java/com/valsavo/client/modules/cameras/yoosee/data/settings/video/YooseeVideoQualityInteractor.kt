/*
 * Reads and changes the stream quality of a Yoosee camera kept in YooseeRepository. It translates
 * between the quality names callers use and the integer codes stored on the camera entity. Reads
 * go through a repository flow that is mapped on the IO dispatcher. Writes save the new code to
 * the repository first, then send it to the camera through YooseeManager for the last live
 * channel.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.video

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoQualityInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class YooseeVideoQualityInteractor: IVideoQualityInteractor {

    override suspend fun getSupportQuality(naturalId: String, houseId: Int): Array<String> {
        // An unknown camera gives an empty list. Model RV-3430 lists "hd" as its top quality and
        // every other model lists "fhd"; both map to code 7.
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return arrayOf()
        return arrayOf(
                if (camera.model == "RV-3430") "hd" else "fhd",
                "sd", "low"
        )
    }

    override suspend fun getVideoQuality(naturalId: String, houseId: Int): Flow<String> {
        // Null emissions, such as for a camera not yet stored, are dropped, so the flow only emits
        // for cameras that are found.
        return YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId).filterNotNull().map { camera ->
            codeToQuality(camera, camera.quality)
        }.flowOn(dispatcherIO)
    }

    override suspend fun setVideoQuality(naturalId: String, houseId: Int, value: String) {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
        // An unknown name such as "ultra" falls back to code 6, the same code as "low".
        camera.quality = qualityToCode(value)
        YooseeRepository.update(camera)
        YooseeManager.setVideoQuality(camera, qualityToCode(value), BaseYooseeActivity.lastChannelLiveID)
    }

    override suspend fun videoQualityAvailable(naturalId: String): Boolean {
        return true
    }

    // Maps a quality name to the Yoosee stream code: 5 = sd, 6 = low, 7 = hd/fhd
    private fun qualityToCode(quality: String): Int {
        return when (quality) {
            "sd" -> 5
            "low" -> 6
            "hd", "fhd" -> 7
            else -> 6
        }
    }

    private fun codeToQuality(camera: YooseeCamEntity, quality: Int): String {
        // An unknown stored code, for example 0, reads back as "low".
        return when (quality) {
            5 -> "sd"
            6 -> "low"
            7 -> if (camera.model == "RV-3430") "hd" else "fhd"
            else -> "low"
        }
    }
}
