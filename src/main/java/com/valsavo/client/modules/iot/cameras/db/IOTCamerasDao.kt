/*
 * Declares the Room access points for locally stored cameras, where every row is addressed by a
 * house id together with a camera id. Bulk writes go through insert, whose REPLACE strategy
 * overwrites a stored row with the same key, and through deleteByHouse. replaceAllCameras chains
 * these two so that a house's whole set is swapped. The three setters and getCamera each target
 * one camera by house and id. The two list queries return a house's cameras once, or as a stream
 * that emits again after changes.
 */
package com.valsavo.client.modules.iot.cameras.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class IOTCamerasDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(cameras: List<IOTCamerasModel>)

    @Query("DELETE FROM IOTCamerasModel WHERE houseId = :houseId")
    abstract fun deleteByHouse(houseId: String)

    /**
     * Each pair is a house id and its cameras; the stored cameras of those houses are replaced in
     * one transaction. Houses not listed keep their rows.
     */
    @Transaction
    open fun replaceAllCameras(vararg camerasByHouse: Pair<String, List<IOTCamerasModel>>) {
        // For each pair, the delete runs before the insert, so a camera missing from the new list
        // disappears. A pair with an empty list leaves that house with no cameras.
        camerasByHouse.forEach { (houseId, cameras) ->
            deleteByHouse(houseId)
            insert(cameras)
        }
    }

    /**
     * An update that matches no row is not an error; the statement simply changes nothing and the
     * call completes normally.
     */
    @Query("UPDATE IOTCamerasModel SET isFavorite = :value WHERE houseId = :houseId AND id = :cameraId")
    abstract suspend fun setFavorite(houseId: String, cameraId: String, value: Boolean)

    @Query("UPDATE IOTCamerasModel SET isHidden = :value WHERE houseId = :houseId AND id = :cameraId")
    abstract suspend fun setVisibility(houseId: String, cameraId: String, value: Boolean)

    @Query("UPDATE IOTCamerasModel SET name = :name WHERE houseId = :houseId AND id = :cameraId")
    abstract suspend fun updateName(houseId: String, cameraId: String, name: String)

    @Query("SELECT * FROM IOTCamerasModel WHERE houseId = :houseId AND id = :cameraId LIMIT 1")
    abstract suspend fun getCamera(houseId: String, cameraId: String): IOTCamerasModel?

    @Query("SELECT * FROM IOTCamerasModel WHERE houseId = :houseId")
    abstract fun getCamerasByHouse(houseId: String): List<IOTCamerasModel>

    @Query("SELECT * FROM IOTCamerasModel WHERE houseId = :houseId")
    abstract fun observeCamerasByHouse(houseId: String): Flow<List<IOTCamerasModel>>
}
