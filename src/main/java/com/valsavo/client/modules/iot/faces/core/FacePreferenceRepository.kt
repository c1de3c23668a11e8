/*
 * Declares suspending reads and writes of stored face-related state: privacy-policy acceptance,
 * whether unsynced faces exist, whether the delete-unsynced suggestion was shown, its last show
 * time, and check expiry.
 */
package com.valsavo.client.modules.iot.faces.core

interface FacePreferenceRepository {

    suspend fun isPrivacyPolicyAccepted(): Boolean

    suspend fun setPrivacyPolicyAccepted(accepted: Boolean)

    suspend fun isLastCheckExpired(): Boolean

    suspend fun isNotSyncedFacesExist(): Boolean

    suspend fun setNotSyncedFacesExist(isExist: Boolean)

    suspend fun isDeleteNotSyncedFacesSuggestShowed(): Boolean

    suspend fun setDeleteNotSyncedFacesSuggestShowed(needShow: Boolean)

    suspend fun setNotSyncedFacesLastShow(time: Long)

    /**
     * Only member that does not suspend, so it can be called outside a coroutine.
     */
    fun logout()
}
