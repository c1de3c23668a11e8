/*
 * Passes face queries straight to FaceRepository, offering a live Flow for observers and a
 * one-shot list for callers that need the current contents.
 */
package com.valsavo.client.modules.iot.faces.ui.all

import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.core.Face
import kotlinx.coroutines.flow.Flow

class AllFaceInteractor(
    private val faceRepository: FaceRepository
) {

    fun getAllFaces(): Flow<List<Face>> {
        return faceRepository.getAllFaces()
    }

    fun getAllFacesSingle(): List<Face> {
        return faceRepository.getAllFacesSingle()
    }

}
