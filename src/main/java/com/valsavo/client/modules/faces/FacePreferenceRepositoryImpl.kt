/*
 * Keeps the face privacy-policy acceptance flag as one boolean in a private SharedPreferences
 * file, reading false until a value has been written.
 */
package com.valsavo.client.modules.faces

import android.content.Context
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacePreferenceRepositoryImpl(context: Context) : FacePreferenceRepository {

    companion object {
        private const val FACE_PREFERENCES = "face_preferences"
        private const val IS_PRIVACY_POLICY_ACCEPTED = "is_privacy_policy_accepted"
    }

    private val preferences = context.getSharedPreferences(FACE_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Reads on the caller's dispatcher without switching to IO.
     */
    override suspend fun isPrivacyPolicyAccepted(): Boolean {
        return preferences.getBoolean(IS_PRIVACY_POLICY_ACCEPTED, false)
    }

    override suspend fun setPrivacyPolicyAccepted(accepted: Boolean) {
        withContext(Dispatchers.IO) {
            // commit() writes to disk before returning, which is why it runs on the IO dispatcher;
            // its success result is ignored.
            preferences.edit().putBoolean(IS_PRIVACY_POLICY_ACCEPTED, accepted).commit()
        }
    }
}
