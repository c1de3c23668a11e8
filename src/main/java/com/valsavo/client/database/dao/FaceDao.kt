/*
 * Room DAO for the face_cache table. Faces are written in bulk with replace semantics and read
 * singly, as a count, as a blocking list, or as a Flow that re-emits on change.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.database.entities.FaceLocal
import kotlinx.coroutines.flow.Flow

@Dao
interface FaceDao {

    /**
     * The whole array is written in one transaction, and rows with an existing key are
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun putAll(faces: Array<FaceLocal>)

    @Query("SELECT COUNT(*) FROM face_cache")
    suspend fun facesCount(): Int

    /**
     * Returns null when no face has this id.
     */
    @Query("SELECT * FROM face_cache WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): FaceLocal?

    @Query("SELECT * FROM face_cache")
    fun getAll(): Flow<List<FaceLocal>>

    /**
     * Not suspend, so it blocks the calling thread until the query finishes.
     */
    @Query("SELECT * FROM face_cache")
    fun getAllSingle(): List<FaceLocal>


    @Query("DELETE FROM face_cache")
    suspend fun deleteAll()

    @Query("DELETE FROM face_cache WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Runs the same statement as deleteById.
     */
    @Query("DELETE FROM face_cache WHERE id = :id")
    suspend fun delete(id: Int)
}
