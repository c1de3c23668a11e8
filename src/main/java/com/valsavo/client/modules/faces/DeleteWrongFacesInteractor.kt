package com.valsavo.client.modules.faces

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.deleteFace
import com.valsavo.client.modules.iot.faces.FaceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Deletes every saved face on the server and then from local storage.
 * An error for a single face is logged and the remaining faces are still processed.
 */
class DeleteWrongFacesInteractor(
    private val faceRepository: FaceRepository
) {

    /**
     * The server copy is deleted first. If that call throws, the local record is kept, so the face
     * is tried again on the next run.
     */
    private suspend fun deleteFace(id: Int) {
        IOTApi.deleteFace(id)
        faceRepository.deleteFaceById(id)
    }

    suspend fun deleteWrongFaces() {
        withContext(Dispatchers.IO) {
            // An empty list does nothing.
            val faces = faceRepository.getAllFacesSingle()
            faces.forEach { face ->
                try {
                    deleteFace(face.id)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }
}
