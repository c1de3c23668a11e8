/*
 * Stores per-camera quality and mute preferences by reading and updating the camera entity, keyed
 * by uid. Setters fetch the entity first, log and drop any lookup failure, and write only when the
 * value differs, so repeating the same value causes no write. The getters differ on failure:
 * getQuality lets the exception propagate, while getMute logs it.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository

import timber.log.Timber

internal class MiariPreferencesRepositoryImpl(
    private val fenrofenCamRepository: FenrofenCamRepository
) : FenrofenPreferencesRepository {
    override suspend fun setQuality(uid: String, quality: String) {
        // Only the lookup is inside runCatching; an exception thrown by changeQuality in onSuccess
        // is not caught here.
        runCatching {
            fenrofenCamRepository.getCamEntity(uid)
        }.onFailure {
            Timber.e(it)
        }.onSuccess { cam ->
            Timber.d("Write to db quality from ${cam.quality} to $quality")
            if (cam.quality != quality) {
                fenrofenCamRepository.changeQuality(cam, quality)
            }
        }
    }

    override suspend fun getQuality(uid: String): String? {
        return fenrofenCamRepository.getCamEntity(uid).quality
    }

    override suspend fun getMute(uid: String): Boolean? {
        return try {
            fenrofenCamRepository.getCamEntity(uid).mute
        } catch (e: Exception) {
            Timber.e(e)
            // A failed lookup yields false rather than null, the same as an unmuted camera.
            false
        }
    }

    override suspend fun setMute(uid: String, isMute: Boolean) {
        runCatching {
            fenrofenCamRepository.getCamEntity(uid)
        }.onFailure {
            Timber.e(it)
        }.onSuccess { cam ->
            Timber.d("Write to db mute from ${cam.mute} to $isMute")
            if (cam.mute != isMute) {
                fenrofenCamRepository.changeMute(cam, isMute)
            }
        }
    }
}
