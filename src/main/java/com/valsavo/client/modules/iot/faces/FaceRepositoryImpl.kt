/*
 * Converts between stored FaceLocal rows and Face objects, hands all storage to FaceDao, and warms
 * the image loader's caches with face photos. Reads turn each row into a Face; writes turn each
 * Face into a row and pass the batch to the DAO as one array. getAllFaces gives a flow of updates,
 * and getAllFacesSingle reads once.
 */
package com.valsavo.client.modules.iot.faces

import coil.ImageLoader
import coil.request.ImageRequest

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.dao.FaceDao
import com.valsavo.client.database.entities.FaceLocal
import com.valsavo.client.modules.iot.faces.core.Face
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import org.koin.core.component.inject

class FaceRepositoryImpl(private val faceDao: FaceDao) : FaceRepository {

    /**
     * Taken from the Di container lazily, on first use.
     */
    private val imageLoader: ImageLoader by Di.inject()

    internal fun toFace(faceLocal: FaceLocal) = Face(
        id = faceLocal.id,
        title = faceLocal.title,
        photo = faceLocal.photoUrl,
        syncStatus = faceLocal.syncStatus
    )

    private fun toFaceLocal(face: Face) = FaceLocal(
        id = face.id,
        photoUrl = face.photo,
        title = face.title,
        syncStatus = face.syncStatus
    )

    override suspend fun cacheFaceImage(vararg face: Face) {
        face.forEach {
            // The photo URL is used as the request data and as both cache keys, so later loads of
            // that URL can be served from cache; enqueue returns without waiting for the download.
            imageLoader.enqueue(
                ImageRequest.Builder(ValsavoApplication.context)
                    .data(it.photo)
                    .diskCacheKey(it.photo)
                    .memoryCacheKey(it.photo)
                    .build()
            )
        }
    }

    override suspend fun deleteAllFaces() {
        faceDao.deleteAll()
    }

    override suspend fun deleteFaceById(id: Int) {
        faceDao.delete(id)
    }

    /**
     * flowOn moves the DAO query and mapping onto dispatcherIO, and distinctUntilChanged drops any
     * list equal to the one before.
     */
    override fun getAllFaces(): Flow<List<Face>> = faceDao.getAll().map { list ->
        list.map { user ->
            toFace(user)
        }
    }.distinctUntilChanged().flowOn(dispatcherIO)

    /**
     * Not suspending, so the query runs on the caller's thread.
     */
    override fun getAllFacesSingle(): List<Face> = faceDao.getAllSingle().map { user ->
        toFace(user)
    }

    /**
     * Null when no row has this id.
     */
    override suspend fun getFace(id: Int): Face? = faceDao.getById(id)?.let(::toFace)

    override suspend fun hasFaces(): Boolean = faceDao.facesCount() > 0

    override suspend fun putFace(vararg face: Face) {
        faceDao.putAll(
            face.map { toFaceLocal(it) }.toTypedArray()
        )
    }
}
