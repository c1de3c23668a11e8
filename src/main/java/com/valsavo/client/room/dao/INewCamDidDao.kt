/*
 * Keeps pairs of camera_sticker_id and natural_id as INewCamDidEntity rows: saveAll writes a batch
 * and replaces rows whose key clashes, and getNaturalId looks up one sticker id and gives null
 * when it is unknown.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.inewcam.model.entities.INewCamDidEntity

/**
 * Maps camera sticker ids to natural ids.
 */
@Dao
abstract class INewCamDidDao : BaseDao<INewCamDidEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(items: List<INewCamDidEntity>)

    @Query("SELECT natural_id FROM INewCamDidEntity WHERE camera_sticker_id == :stickerId")
    abstract fun getNaturalId(stickerId: String): String?

    @Query("SELECT * FROM INewCamDidEntity")
    abstract fun getAll(): List<INewCamDidEntity>
}
