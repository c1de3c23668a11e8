/*
 * Deletes a face on the server, then locally, and clears the unsynced-face preference flags once
 * every remaining local face is synced.
 */
package com.valsavo.client.modules.iot.faces.ui.actions

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.deleteFace
import com.valsavo.client.Di
import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class FaceActionsInteractor(private val faceRepository: FaceRepository) {
  private val preferenceRepository: FacePreferenceRepository by Di.inject()

  suspend fun delete(id: Int) {
    withContext(dispatcherIO) {
      // The remote delete runs first; if it throws, the local row and both flags stay untouched
      // and the error propagates.
      IOTApi.deleteFace(id)
      faceRepository.deleteFaceById(id)
      // Read after the local delete so the removed face no longer counts, e.g. deleting the last
      // unsynced face lets both flags change.
      val faces = faceRepository.getAllFacesSingle()
      // Flags are only reset once no unsynced face is left
      if (faces.any { !it.syncStatus }) return@withContext
      preferenceRepository.setNotSyncedFacesExist(false)
      preferenceRepository.setDeleteNotSyncedFacesSuggestShowed(true)
    }
  }
}
