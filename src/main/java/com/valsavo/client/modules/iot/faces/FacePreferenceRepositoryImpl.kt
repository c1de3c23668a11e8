/*
 * Keeps face-related flags and one timestamp in a private SharedPreferences file named by
 * FACE_PREFERENCES. Reads run on the calling coroutine's thread and fall back to false or 0 when a
 * key is absent. Writes switch to dispatcherIO and use commit, so each setter returns only after
 * its value is written. logout wipes every key in this file at once.
 */
package com.valsavo.client.modules.iot.faces

import android.content.Context
import android.content.SharedPreferences

import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.withContext

/**
 * Репозиторий для хранения служебных данных лиц в SharedPreferences.
 *
 */
internal class FacePreferenceRepositoryImpl(
    context: Context,
) : FacePreferenceRepository {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FACE_PREFERENCES, Context.MODE_PRIVATE)

    override fun logout() {
        // apply writes in the background, unlike the setters' commit; clearing also resets the
        // privacy policy acceptance to false.
        preferences.edit().clear().apply()
    }


    override suspend fun isPrivacyPolicyAccepted(): Boolean = preferences.getBoolean(IS_PRIVACY_POLICY_ACCEPTED, false)

    override suspend fun setPrivacyPolicyAccepted(accepted: Boolean) {
        withContext(dispatcherIO) {
            preferences.edit().putBoolean(IS_PRIVACY_POLICY_ACCEPTED, accepted).commit()
        }
    }

    override suspend fun isNotSyncedFacesExist() = preferences.getBoolean(IS_NOT_SYNCED_FACES_EXISTS, false)

    /**
     * True once more than SHOW_NOT_SYNCED_FACES_PERIOD has passed since the stored time; with
     * nothing stored, 0 + 604,800,000 is far below the current epoch millis, so a never-set value
     * counts as expired.
     */
    override suspend fun isLastCheckExpired() =
        preferences.getLong(NOT_SYNCED_FACES_LAST_SHOW, 0) + SHOW_NOT_SYNCED_FACES_PERIOD < System.currentTimeMillis()

    override suspend fun setNotSyncedFacesExist(isExist: Boolean) {
        withContext(dispatcherIO) {
            preferences.edit().putBoolean(IS_NOT_SYNCED_FACES_EXISTS, isExist).commit()
        }
    }

    override suspend fun setNotSyncedFacesLastShow(time: Long) {
        withContext(dispatcherIO) {
            preferences.edit().putLong(NOT_SYNCED_FACES_LAST_SHOW, time).commit()
        }
    }

    override suspend fun isDeleteNotSyncedFacesSuggestShowed() =
        preferences.getBoolean(NOT_SYNCED_FACES_SUGGEST_TO_DELETE_SHOW, false)

    override suspend fun setDeleteNotSyncedFacesSuggestShowed(needShow: Boolean) {
        withContext(dispatcherIO) {
            preferences.edit().putBoolean(NOT_SYNCED_FACES_SUGGEST_TO_DELETE_SHOW, needShow).commit()
        }
    }

    companion object {
        private const val FACE_PREFERENCES = "face_preferences"
        private const val IS_NOT_SYNCED_FACES_EXISTS = "is_not_synced_faces_exist"
        private const val IS_PRIVACY_POLICY_ACCEPTED = "is_privacy_policy_accepted"
        private const val NOT_SYNCED_FACES_LAST_SHOW = "not_synced_faces_last_show"
        private const val NOT_SYNCED_FACES_SUGGEST_TO_DELETE_SHOW = "not_synced_faces_suggest_to_delete_show"

        /**
         * Seven days in milliseconds: 7 × 1000 × 60 × 60 = 25,200,000 stays within Int, and the
         * final 24L makes the product a Long, 604,800,000.
         */
        private const val SHOW_NOT_SYNCED_FACES_PERIOD =  7 * 1000 * 60 * 60 * 24L
    }
}
