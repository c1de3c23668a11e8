/*
 * Room DAO mapping camera sticker ids to natural ids, with bulk upsert and full read.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.INewCamDidEntity

@Dao
abstract class INewCamDidDao : BaseDao<INewCamDidEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(list: List<INewCamDidEntity>)

    @Query("SELECT * FROM INewCamDidEntity")
    abstract suspend fun getAll(): List<INewCamDidEntity>

    /**
     * Returns null when no row carries this sticker id.
     */
    @Query("SELECT natural_id FROM INewCamDidEntity WHERE camera_sticker_id == :stickerId")
    abstract suspend fun getNaturalId(stickerId: String): String?


}
