/*
 * Mirrors the server's face list into local storage. Pages are fetched until one comes back empty,
 * then mapped to Face records that replace the repository's contents. Image caching and the
 * unsynced-faces flag run after that write, so both follow the latest server list.
 */
package com.valsavo.client.modules.iot.faces

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.FaceModel
import com.valsavo.android.iot.api.personal.faces
import com.valsavo.client.modules.iot.faces.core.Face
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheFacesInteractor(
    private val faceRepository: FaceRepository,
    private val facePreferenceRepository: FacePreferenceRepository,
) {
    /**
     * Keeps only the text before the first '?', so photo.jpg?v=2 becomes photo.jpg; a string with
     * no '?' is returned unchanged.
     */
    private fun String.stripQuery() = runCatching {
        this.substringBefore("?")
    }.getOrDefault(this)

    private suspend fun getServerFaces(): List<FaceModel> {
        val result = mutableListOf<FaceModel>()

        var page = 1
        var faces: List<FaceModel>
        // Paging starts at 1 and ends on the first empty page, so one more request is made than
        // there are non-empty pages.
        do {
            faces = IOTApi.faces(page++)
            result.addAll(faces)
        } while (faces.isNotEmpty())

        return result.toList()
    }

    suspend fun cacheFaces() {
        withContext(Dispatchers.Default) {
            val serverFaces = getServerFaces().map {
                Face(
                    id = it.id,
                    title = it.title,
                    photo = it.photo.stripQuery(),
                    syncStatus = it.syncRbStatus == "Synced",
                )
            }

            // Deleting before inserting removes faces that are no longer on the server.
            faceRepository.deleteAllFaces()
            faceRepository.putFace(*serverFaces.toTypedArray())
            faceRepository.cacheFaceImage(*serverFaces.toTypedArray())
            facePreferenceRepository.setNotSyncedFacesExist(serverFaces.any { !it.syncStatus })
        }
    }
}
