/*
 * Adapts the DAO's FaceLocal rows to Face objects for FaceRepository, copying the same four fields
 * in both directions. Writes convert each Face before insertion; the full list stays a Flow that
 * is re-mapped on each emission; other calls pass straight to the DAO.
 */
package com.valsavo.client.modules.faces

import com.valsavo.client.modules.faces.core.Face
import com.valsavo.client.modules.faces.core.FaceRepository
import com.valsavo.client.database.dao.FaceDao
import com.valsavo.client.modules.faces.db.FaceLocal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FaceRepositoryImpl(private val dao: FaceDao) : FaceRepository {

    private fun localToFace(local: FaceLocal) = Face(local.id, local.title, local.photoUrl, local.added)
    private fun faceToLocal(face: Face) = FaceLocal(
        id = face.id,
        photoUrl = face.photoUrl,
        title = face.title,
        added = face.added
    )

    override suspend fun saveFaces(faces: Array<Face>) {
        // The spread passes the converted faces as one vararg call to insertAll.
        dao.insertAll(*faces.map { faceToLocal(it) }.toTypedArray())
    }

    override fun getAllFaces(): Flow<List<Face>> {
        // The outer map runs per Flow emission, the inner map per row.
        return dao.getAll().map { it.map { local -> localToFace(local) } }
    }

    override suspend fun deleteFace(id: Int) {
        dao.deleteById(id)
    }

    override suspend fun hasFaces() = dao.count() > 0

    /**
     * Yields null when no row has this id.
     */
    override suspend fun getFace(id: Int) = dao.getById(id)?.let { localToFace(it) }

    override suspend fun clearFaces() {
        dao.deleteAll()
    }

    override suspend fun getNotAddedFaces(): List<Face> {
        return dao.getNotAdded().map { localToFace(it) }
    }
}
