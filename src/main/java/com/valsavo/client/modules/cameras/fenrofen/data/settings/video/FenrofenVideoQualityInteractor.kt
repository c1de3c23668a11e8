/*
 * Translates video quality between the value the repository stores and the value the settings
 * show. Stored "hd" appears as "fhd", a chosen "fhd" is saved as "hd", and any other string passes
 * through unchanged. Reads follow the camera's repository flow, drop null emissions and run
 * upstream work on dispatcherIO. Writes fetch the camera once and call changeQuality only when the
 * translated value differs from the stored one.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoQualityInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import timber.log.Timber

class FenrofenVideoQualityInteractor(private val fenrofenCamRepository: FenrofenCamRepository) :
    IVideoQualityInteractor {

    // Quality value as stored in the database
    private fun downgradeQuality(quality: String): String {
        return when (quality) {
            "fhd" -> "hd"
            else -> quality
        }
    }

    // Quality value as shown in the settings
    private fun upgradeQuality(quality: String): String {
        return when (quality) {
            "hd" -> "fhd"
            else -> quality
        }
    }

    override suspend fun getVideoQuality(naturalId: String, houseId: Int): Flow<String> =
        fenrofenCamRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .map {
                upgradeQuality(it.quality)
            }
            .flowOn(dispatcherIO)

    override suspend fun setVideoQuality(naturalId: String, houseId: Int, value: String) {
        // If no camera matches naturalId and houseId, the call does nothing and returns normally.
        fenrofenCamRepository.getCameraByNaturalId(naturalId, houseId)?.let { valsavoCamera ->
            val valueDb = downgradeQuality(value)
            Timber.d("Write to db quality from ${valsavoCamera.quality} to $valueDb")
            // For example, choosing "fhd" for a camera already stored as "hd" gives valueDb "hd",
            // so no write happens.
            if (valsavoCamera.quality != valueDb) fenrofenCamRepository.changeQuality(valsavoCamera, valueDb)
        }
    }

    override suspend fun videoQualityAvailable(naturalId: String): Boolean = true

    override suspend fun getSupportQuality(naturalId: String, houseId: Int): Array<String> {
        // "sd" is unchanged by both mappings, so it is stored and shown as the same string.
        return arrayOf("fhd", "sd")
    }
}
