package com.valsavo.client.modules.iot.faces.ui.add.photo

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.addFace
import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.MultipartUtils
import com.valsavo.client.modules.iot.faces.core.Face
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Sends a new face photo to the server, which checks it; a face it accepts is stored locally.
 */
class CheckPhotoInteractor(
    private val faceRepository: FaceRepository
) {

    /**
     * A photo the server refuses throws with the server's error text, which the view model reads.
     */
    suspend fun checkPhotoAndSave(file: File, titleDefault: String): Face = withContext(dispatcherIO) {
        val response = IOTApi.addFace(
            MultipartUtils.createStringPart("face[title]", titleDefault),
            MultipartUtils.createImagePart("face[photo]", file)
        )
        val faceModel = response.body()
        if (!response.isSuccessful || faceModel == null) {
            error(response.errorBody()?.string().orEmpty())
        }
        // The query part of the photo link is dropped, as for the faces cached from the server.
        val face = Face(faceModel.id, faceModel.title, faceModel.photo.substringBefore("?"), faceModel.syncRbStatus == "Synced")
        faceRepository.putFace(face)
        faceRepository.cacheFaceImage(face)
        face
    }
}
