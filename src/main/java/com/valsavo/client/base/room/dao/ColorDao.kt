/*
 * Room DAO for saved colors that returns the newest rows by date, with bulk save and delete built
 * on BaseDao.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.ColorRepository

import kotlinx.coroutines.flow.Flow

@Dao
abstract class ColorDao : BaseDao<ColorRepository.Color> {

    /**
     * Gives a one-shot read of the newest 10 rows. The colors query below streams only the newest
     * 6 and emits again whenever the table changes.
     */
    @Query("SELECT * FROM Color ORDER BY date DESC LIMIT 10")
    abstract suspend fun allColors(): List<ColorRepository.Color>?

    @Query("SELECT * FROM Color ORDER BY date DESC LIMIT 6")
    abstract fun colors(): Flow<List<ColorRepository.Color>>

    /**
     * This overload clears every row. The overload taking a list deletes only those entities, by
     * key.
     */
    @Query("DELETE FROM Color")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(list: List<ColorRepository.Color>)

    @Delete
    abstract suspend fun deleteAll(list: List<ColorRepository.Color>)
}
