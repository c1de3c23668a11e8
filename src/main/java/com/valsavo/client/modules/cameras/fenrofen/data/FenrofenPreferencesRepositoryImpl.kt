/*
 * Reads and writes per-camera mute and quality settings kept on camera records from
 * FenrofenCamRepository. A camera is looked up by its id together with either an integer house id
 * or a string house id. Getters fall back to a default when no record is found. Setters do nothing
 * for a missing record and write only when the value differs.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import timber.log.Timber

class FenrofenPreferencesRepositoryImpl(
    private val fenrofenCamRepository: FenrofenCamRepository
) : FenrofenPreferencesRepository {

    override suspend fun getMute(camId: String, houseId: Int): Boolean {
        var result = false
        // Any exception from the lookup is logged and the method returns false, so a lookup
        // failure never reaches the caller.
        try {
            val camFromDb = fenrofenCamRepository.getCameraByNaturalId(camId, houseId)
            result = camFromDb?.mute == true
        } catch (e: Exception) {
            Timber.d(e)
        }
        return result
    }

    /**
     * Unlike getMute, this lets lookup exceptions propagate, and it returns sd when there is no
     * record or its quality is null.
     */
    override suspend fun getQuality(camId: String, houseId: Int): String =
        fenrofenCamRepository.getCameraByNaturalId(camId, houseId)?.quality ?: "sd"

    override suspend fun setMute(camId: String, houseId: Int, mute: Boolean) {
        fenrofenCamRepository.getCameraByNaturalId(camId, houseId)?.let { dbCam ->
            Timber.d("Write to db mute from ${dbCam.mute} to $mute")
            // Equal values skip the write, so repeated calls with the same setting change nothing.
            if (dbCam.mute != mute) {
                fenrofenCamRepository.changeMute(dbCam, mute)
            }
        }
    }

    override suspend fun setQuality(camId: String, houseId: Int, quality: String) {
        fenrofenCamRepository.getCameraByNaturalId(camId, houseId)?.let { dbCam ->
            Timber.d("Write to db quality from ${dbCam.quality} to $quality")
            if (dbCam.quality != quality) {
                fenrofenCamRepository.changeQuality(dbCam, quality)
            }
        }
    }

    override suspend fun getMute(camId: String, houseIdV5: String): Boolean {
        var result = false
        try {
            // This overload passes the string house id first and the camera id second.
            val camFromDb = fenrofenCamRepository.getCameraByNaturalId(houseIdV5, camId)
            result = camFromDb?.mute == true
        } catch (e: Exception) {
            Timber.d(e)
        }
        return result
    }

    override suspend fun setMute(camId: String, houseIdV5: String, mute: Boolean) {
        fenrofenCamRepository.getCameraByNaturalId(houseIdV5, camId)?.let { dbCam ->
            Timber.d("Write to db mute from ${dbCam.mute} to $mute")
            if (dbCam.mute != mute) {
                fenrofenCamRepository.changeMute(dbCam, mute)
            }
        }
    }

}
