/*
 * Declares face storage: getAllFaces gives a Flow of face lists, getAllFacesSingle returns a plain
 * list without suspending, and the suspend members store faces, cache their images, fetch or
 * delete faces by id, and clear them.
 */
package com.valsavo.client.modules.iot.faces

import com.valsavo.client.modules.iot.faces.core.Face

import kotlinx.coroutines.flow.Flow

/**
 * Репозиторий для работы с лицами.
 *
 */
interface FaceRepository {

    fun getAllFaces(): Flow<List<Face>>

    fun getAllFacesSingle(): List<Face>

    suspend fun putFace(vararg face: Face)

    suspend fun cacheFaceImage(vararg face: Face)

    suspend fun deleteFaceById(id: Int)

    suspend fun getFace(id: Int): Face?

    suspend fun deleteAllFaces()

    suspend fun hasFaces(): Boolean

}
